package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import app.adapter.VideoAdapter;
import app.fragment.HomeFragment;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.toktik.video.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Download, share and share to WhatsApp the video on screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadShareTest {

    private HomeFragment home;
    private File saved;

    @Before
    public void setUp() throws Exception {
        // Clears the static video view, which would otherwise carry over from an earlier test.
        VideoAdapter.currentVideoView = null;
        // With AdType 1, PlayVideo 3 and two videos, the first page shows Funny/a.mp4.
        AppHost.media(1, 3, "Funny/a.mp4", "Funny/b.mp4");
        home = AppHost.find(AppHost.startMain(), HomeFragment.class);
        // The saved file is named "Video 1.mp4" because the video on screen is first in its
        // category.
        saved = new File(Environment.getExternalStorageDirectory(), "Tok Tik Video/Video Status/Video 1.mp4");
    }

    private String savedText() throws Exception {
        return new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void downloadSavesTheVideoOnScreenAfterAskingForAnInterstitial() throws Exception {
        home.getView().findViewById(R.id.img_download).performClick();

        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        assertNotNull(home.interstitialAd);
        AppHost.idleUntil(() -> saved.isFile() && saved.length() > 0);
        // The contents match the bytes AppHost.media wrote, "video " followed by the relative
        // path, which proves the right file was fetched.
        assertEquals("video Funny/a.mp4", savedText());
    }

    @Test
    public void downloadWithStartAppAdsAsksStartApp() throws Exception {
        // A one-element array lets the anonymous subclass below count the calls.
        int[] asked = {0};
        PreferenceManager.getDefaultSharedPreferences(home.context).edit().putInt("AdType", 2).commit();
        // Replaces the fragment's StartAppAd with one that only counts showAd calls and reports
        // that no ad was shown.
        home.startAppAd = new StartAppAd(home.context) {
            @Override
            public boolean showAd(AdDisplayListener listener) {
                asked[0]++;
                return false;
            }
        };
        home.getView().findViewById(R.id.img_download).performClick();

        assertEquals(1, asked[0]);
        // With AdType 2, the StartApp path is taken and no interstitial is requested.
        assertNull(home.interstitialAd);
    }

    @Test
    public void shareShowsProgressThenSendsTheDownloadedFileToAnyApp() throws Exception {
        home.getView().findViewById(R.id.img_share).performClick();
        // Right after the click, the latest dialog is the progress dialog shown while the file
        // downloads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        AppHost.idleUntil(() -> !progress.isShowing());
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        assertEquals("video Funny/a.mp4", savedText());
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The stream extra is Uri.parse of the plain file path, not a content URI.
        assertEquals(Uri.parse(saved.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // No package is set, so any app that handles the send can take it.
        assertNull(send.getPackage());
    }

    @Test
    public void shareToWhatsAppTargetsWhatsAppAndToastsWhenItIsMissing() throws Exception {
        home.getView().findViewById(R.id.img_share_whatsapp).performClick();
        AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.parse(saved.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // second tap therefore takes the missing-app branch with its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.getView().findViewById(R.id.img_share_whatsapp).performClick();
        AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("WhatsApp have not been installed", ShadowToast.getTextOfLatestToast());
        // The progress dialog is dismissed even when the send fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buttonsDoNothingWhenTheCategoryHasNoVideoOrBeforeTheList() throws Exception {
        // One Funny video but a selected category of Nature: the feed adapter is built but holds
        // no video.
        AppHost.media(1, 3, "Funny/a.mp4");
        PreferenceManager.getDefaultSharedPreferences(home.context).edit().putString("SelectedCategoryName", "Nature").commit();
        HomeFragment noVideo = AppHost.find(AppHost.startMain(), HomeFragment.class);
        AppHost.idleUntil(() -> noVideo.videoAdapter != null);
        // The server is emptied next, so the second fragment's feed never receives a list and
        // shows the message dialog instead.
        AppHost.media(1, 3);
        HomeFragment noList = AppHost.find(AppHost.startMain(), HomeFragment.class);

        for (HomeFragment empty : List.of(noVideo, noList)) {
            for (int button : new int[] {R.id.img_download, R.id.img_share, R.id.img_share_whatsapp}) {
                empty.getView().findViewById(button).performClick();
            }
            assertNull(empty.interstitialAd);
        }
        // No toast at all means none of the six taps started a download or a share.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
