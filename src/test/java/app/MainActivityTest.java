/*
 * Starts the main activity against prepared media, checks the screen it opens with, then drives
 * the back-button dialog. Each test gets a fresh activity from AppHost.startMain. The playing
 * video is read from the static VideoAdapter.currentVideoView, so setUp clears it first. Dialog
 * buttons are reached through the latest dialog Robolectric recorded, and started activities
 * through the application's queue of started intents.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.VideoView;

import androidx.preference.PreferenceManager;

import app.adapter.VideoAdapter;

import com.google.android.material.tabs.TabLayout;
import com.toktik.video.R;
import com.toktik.video.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The start with its tabs and settings, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        VideoAdapter.currentVideoView = null;
        // The two numbers given here are what the first test later finds stored as the AdType and
        // PlayVideo preferences.
        AppHost.media(2, 4, "Funny/a.mp4", "Funny/b.mp4");
    }

    @Test
    public void startShowsThreeTabsAndStoresTheSettings() {
        MainActivity activity = AppHost.startMain();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Category", tabs.getTabAt(1).getText());
        assertEquals("Status", tabs.getTabAt(2).getText());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(2, preferences.getInt("AdType", -1));
        assertEquals(4, preferences.getInt("PlayVideo", -1));
        assertEquals(AppHost.baseUrl(), preferences.getString("OthrURL", null));
    }

    @Test
    public void backPausesAndResumeContinuesFromTheSavedPosition() {
        MainActivity activity = AppHost.startMain();
        VideoView playing = VideoAdapter.currentVideoView;
        assertTrue(playing.isPlaying());
        // A distinctive position, 1500 ms, so the value saved on back can be told apart from the
        // start.
        playing.seekTo(1500);

        activity.onBackPressed();

        assertFalse(playing.isPlaying());
        assertEquals(1500, activity.savedPosition);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rewinding to 0 before Resume shows that the resume seeks back to the saved 1500 rather
        // than keeping the current position.
        playing.seekTo(0);
        dialog.findViewById(R.id.btn_resume).performClick();
        assertFalse(dialog.isShowing());
        ShadowVideoView shadow = shadowOf(playing);
        assertEquals(ShadowVideoView.RESUME, shadow.getCurrentVideoState());
        assertEquals(1500, playing.getCurrentPosition());
    }

    @Test
    public void exitClosesTheAppAndRateOpensTheStorePage() {
        MainActivity activity = AppHost.startMain();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Rate is clicked first because Exit dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.btn_rate).performClick();
        // getNextStartedActivity takes the intent off the application's queue of started
        // activities, or gives null when none was started.
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.toktik.video", rate.getDataString());

        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
