/*
 * Opens Home's More popup and picks its entries by index, checking the intent each one starts.
 * setUp builds the main activity on one video and keeps the Home fragment and the application
 * shadow. pick clicks the more icon, finds the list inside the popup's content view, clicks a row
 * and pops the next started intent. Index 0 is rate, 1 is share and 2 is privacy policy.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.VideoAdapter;
import app.fragment.HomeFragment;

import com.toktik.video.R;
import com.toktik.video.activity.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The More menu on Home. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    private HomeFragment home;
    private ShadowApplication application;

    @Before
    public void setUp() throws Exception {
        VideoAdapter.currentVideoView = null;
        AppHost.media(2, 3, "Funny/a.mp4");
        home = AppHost.find(AppHost.startMain(), HomeFragment.class);
        application = shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Opens the menu and picks the item at index, as a tap on its row would. */
    private Intent pick(int index) {
        home.getView().findViewById(R.id.img_more).performClick();
        ListView list = listIn(application.getLatestPopupWindow().getContentView());
        // The view argument is null, and the position and id are both the index.
        list.performItemClick(null, index, index);
        return application.getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first ListView it meets, checking the view itself before
     * its children, or null when there is none. A view that is not a ViewGroup ends the loop at
     * once.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheStorePage() {
        Intent market = pick(0);
        assertEquals("market://details?id=com.toktik.video", market.getDataString());

        // The web store page is made resolvable by registering a browser entry for its VIEW
        // intent.
        String page = "http://play.google.com/store/apps/details?id=com.toktik.video";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With activity checks on, an intent that no activity resolves fails to start, so the
        // market link, which nothing handles here, must give way to the page.
        application.checkActivities(true);
        assertEquals(page, pick(0).getDataString());
    }

    @Test
    public void shareAppOffersTheTextInAChooser() {
        Intent chooser = pick(1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.toktik.video"));
    }

    @Test
    public void privacyPolicyOpensThePolicy() {
        Intent open = pick(2);
        assertEquals(PrivacyPolicyActivity.class.getName(), open.getComponent().getClassName());

        // The policy activity is built from the same intent to check that it shows the policy
        // text.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, open).setup().get();
        TextView text = policy.findViewById(R.id.txt_privacy_policy);
        assertTrue(text.getText().toString().startsWith("Privacy Policy"));
    }
}
