/*
 * Tests HomeFragment's full-screen feed. It covers which videos are kept and how they are named,
 * rebuilding the feed from a thumbnail pick, and tap-to-pause and resume. It also covers moving to
 * the next page when a video completes, wrapping from the last page to the first, pausing with the
 * tab, and interstitial pacing set by PlayVideo. The helpers set the selected category, page the
 * RecyclerViewPager and then prepare the videos, because the test media player prepares nothing.
 * They also find the VideoView on the current card.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.VideoView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.VideoAdapter;
import app.fragment.HomeFragment;
import app.fragment.VideoCallback;
import app.model.VideoResponse;

import com.google.gson.Gson;
import com.toktik.video.R;
import com.toktik.video.activity.MainActivity;
import com.toktik.video.activity.VideoThumbNailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/** The Home feed from the server or a picked thumbnail, playback, ad pacing. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        // The static current video is cleared so that a view from an earlier test cannot be
        // mistaken for this feed's.
        VideoAdapter.currentVideoView = null;
    }

    /**
     * The category is written with commit so that the next startMain reads it synchronously.
     */
    private static void select(String category) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SelectedCategoryName", category).commit();
    }

    /**
     * Scrolls, waits until the pager reports the new position, then prepares the newly bound video
     * so that it can start playing.
     */
    private static void page(HomeFragment home, int position) {
        home.recyclerViewPager.scrollToPosition(position);
        AppHost.idleUntil(() -> home.recyclerViewPager.getCurrentPosition() == position);
        AppHost.prepareVideos(home.recyclerViewPager);
    }

    private static VideoView card(HomeFragment home) {
        // Takes the holder at the current position; this is null, and the next line throws, if
        // that page is not laid out.
        RecyclerView.ViewHolder holder = home.recyclerViewPager.findViewHolderForAdapterPosition(home.recyclerViewPager.getCurrentPosition());
        return holder.itemView.findViewById(R.id.video_view);
    }

    @Test
    public void feedKeepsTheSelectedCategoryIgnoringCaseNamedInOrderOneCardAPage() throws Exception {
        AppHost.media(2, 3, "Funny/a.mp4", "Funny/b.mp4", "Nature/c.mp4");
        // The lower-case "funny" still matches the folder Funny, because the comparison ignores
        // case.
        select("funny");
        HomeFragment home = AppHost.find(AppHost.startMain(), HomeFragment.class);

        List<String> names = new ArrayList<>();
        for (VideoResponse.VideoItem item : home.videoList) {
            names.add(item.getVideoName() + " " + item.getVideoUrl().replace(AppHost.baseUrl(), ""));
        }
        // Kept videos are numbered from 1 in order, and Nature/c.mp4 is dropped.
        assertEquals(List.of("Video 1.mp4 Funny/a.mp4", "Video 2.mp4 Funny/b.mp4"), names);
        // One child as tall as the pager means each card fills a whole page.
        assertEquals(1, home.recyclerViewPager.getChildCount());
        assertEquals(home.recyclerViewPager.getHeight(), home.recyclerViewPager.getChildAt(0).getHeight());
        assertTrue(card(home).isPlaying());
    }

    @Test
    public void feedWithoutVideosShowsTheServersMessage() throws Exception {
        AppHost.media(2, 3);
        HomeFragment home = AppHost.find(AppHost.startMain(), HomeFragment.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No video found", shadowOf(dialog).getMessage().toString());

        // A success without a video list gives an empty adapter instead of a crash.
        new VideoCallback(home).onResponse(null, Response.success(new Gson().fromJson("{\"Status\":1}", VideoResponse.class)));
        assertEquals(0, home.videoAdapter.getItemCount());
    }

    @Test
    public void pickedThumbnailRebuildsTheFeedFromTheStoredListAndWrapsAfterTheLast() throws Exception {
        AppHost.media(2, 3, "Funny/a.mp4", "Funny/b.mp4", "Nature/c.mp4", "Nature/d.mp4");
        // The upper-case "NATURE" matches as well.
        select("NATURE");
        VideoThumbNailActivity thumbnails = Robolectric.buildActivity(VideoThumbNailActivity.class).setup().get();
        AppHost.idleUntil(() -> thumbnails.recyclerView.getChildCount() == 2);
        thumbnails.recyclerView.getChildAt(1).performClick();

        HomeFragment home = AppHost.find(AppHost.startMain(), HomeFragment.class);
        // Home opens at the stored position 1 and uses the stored two-item list, not the full
        // feed.
        AppHost.idleUntil(() -> home.recyclerViewPager.getCurrentPosition() == 1);
        assertEquals(2, home.videoList.size());
        assertEquals("Video 2.mp4", home.videoList.get(1).getVideoName());
        assertTrue(home.videoList.get(1).getVideoUrl().endsWith("Nature/d.mp4"));

        AppHost.prepareVideos(home.recyclerViewPager);
        // Completing the last video (index 1 of 2) wraps the pager back to position 0.
        shadowOf(card(home)).getOnCompletionListener().onCompletion(null);
        AppHost.idleUntil(() -> home.recyclerViewPager.getCurrentPosition() == 0);
    }

    @Test
    public void playbackPausesAndResumesOnTapMovesOnAtTheEndAndFollowsTheTab() throws Exception {
        AppHost.media(2, 3, "Funny/a.mp4", "Funny/b.mp4", "Nature/c.mp4");
        MainActivity activity = AppHost.startMain();
        HomeFragment home = AppHost.find(activity, HomeFragment.class);
        assertEquals(3, home.videoList.size());
        VideoView first = card(home);
        View icon = ((View) first.getParent()).findViewById(R.id.img_play_pause);
        assertTrue(first.isPlaying());

        // Seeks to 2000 ms, then a tap on the video pauses it and shows the play icon.
        first.seekTo(2000);
        first.performClick();
        assertFalse(first.isPlaying());
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Seeking to 0 before tapping the icon checks that resuming returns to the paused
        // position, 2000 ms, not to where the view was last sought.
        first.seekTo(0);
        icon.performClick();
        assertEquals(ShadowVideoView.RESUME, shadowOf(first).getCurrentVideoState());
        assertEquals(2000, first.getCurrentPosition());
        assertEquals(View.GONE, icon.getVisibility());
        AppHost.prepareVideos(home.recyclerViewPager);
        assertTrue(first.isPlaying());

        // Any playback error only shows a toast.
        shadowOf(first).getOnErrorListener().onError(null, 1, 0);
        assertEquals("Error In Playing", ShadowToast.getTextOfLatestToast());

        // Completion advances to the next page, here from 0 to 1.
        shadowOf(first).getOnCompletionListener().onCompletion(null);
        AppHost.idleUntil(() -> home.recyclerViewPager.getCurrentPosition() == 1);
        AppHost.prepareVideos(home.recyclerViewPager);
        assertTrue(card(home).isPlaying());
        // Page 2 is the last of three, so its completion wraps to page 0.
        page(home, 2);
        shadowOf(card(home)).getOnCompletionListener().onCompletion(null);
        AppHost.idleUntil(() -> home.recyclerViewPager.getCurrentPosition() == 0);
        AppHost.prepareVideos(home.recyclerViewPager);

        VideoView playing = VideoAdapter.currentVideoView;
        assertTrue(playing.isPlaying());
        ViewPager tabs = activity.findViewById(R.id.viewpager);
        // Leaving the Home tab pauses the current video, and returning puts it back in the RESUME
        // state.
        tabs.setCurrentItem(1);
        assertFalse(playing.isPlaying());
        tabs.setCurrentItem(0);
        assertEquals(ShadowVideoView.RESUME, shadowOf(playing).getCurrentVideoState());
    }

    @Test
    public void leavingEveryPlayVideoThPageButTheFirstAsksForAnInterstitial() throws Exception {
        // With PlayVideo 2 and four pages, the changes 0→1 and 1→2 ask for nothing, 2→0 asks for
        // an interstitial, and 0→3 does not.
        AppHost.media(1, 2, "Funny/a.mp4", "Funny/b.mp4", "Funny/c.mp4", "Funny/d.mp4");
        HomeFragment home = AppHost.find(AppHost.startMain(), HomeFragment.class);

        page(home, 1);
        page(home, 2);
        assertNull(home.interstitialAd);
        page(home, 0);
        assertNotNull(home.interstitialAd);
        // Clearing the field means the next check only sees a new request.
        home.interstitialAd = null;
        page(home, 3);
        assertNull(home.interstitialAd);
    }

    @Test
    public void withoutAnAdPaceLeavingAPageAsksForNoInterstitial() throws Exception {
        // PlayVideo 0 means no page change ever asks for an interstitial.
        AppHost.media(1, 0, "Funny/a.mp4", "Funny/b.mp4", "Funny/c.mp4");
        HomeFragment home = AppHost.find(AppHost.startMain(), HomeFragment.class);

        page(home, 1);
        page(home, 2);
        assertNull(home.interstitialAd);
    }
}
