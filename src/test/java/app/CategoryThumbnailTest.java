/*
 * Tests the Category tab and VideoThumbNailActivity against the local server. It checks the
 * category names and icon URLs derived from the served folders, and that a tap stores
 * SelectedCategoryName and opens the thumbnails. It also checks the stored VideoUrlList, the tap
 * that returns to MainActivity, and the "No video found" handling when the server has no videos.
 * Each test first refills the served folder with AppHost.media. setUp clears the static current
 * video and keeps a handle on the default preferences.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.VideoAdapter;
import app.dialog.VideoListCallback;
import app.fragment.CategoryCallback;
import app.fragment.CategoryFragment;
import app.model.VideoResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import retrofit2.Response;

/** The Category tab and the thumbnail screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class CategoryThumbnailTest {

    private SharedPreferences preferences;

    @Before
    public void setUp() {
        // VideoAdapter.currentVideoView is static and outlives any one activity. Clearing it keeps
        // a video view from an earlier test out of this one.
        VideoAdapter.currentVideoView = null;
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void categoriesListAllThenEachFolderOnceAndATapOpensItsThumbnails() throws Exception {
        // Three files in two folders give "All" plus each folder once, so three category rows.
        AppHost.media(2, 3, "Funny/a.mp4", "Funny/b.mp4", "Nature/c.mp4");
        MainActivity activity = AppHost.startMain();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        CategoryFragment category = AppHost.find(activity, CategoryFragment.class);
        AppHost.idleUntil(() -> category.recyclerView.getChildCount() == 3);

        assertEquals(List.of("All", "Funny", "Nature"), category.adapter.categoryNames);
        // Icon URLs are the base URL plus "Icon/", the name and ".jpg", and this includes the
        // "All" entry.
        assertEquals(AppHost.baseUrl() + "Icon/All.jpg", category.categoryMap.get("All"));
        assertEquals(AppHost.baseUrl() + "Icon/Funny.jpg", category.categoryMap.get("Funny"));
        // Position 1 is "Funny", because "All" always comes first at position 0.
        category.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Funny", preferences.getString("SelectedCategoryName", null));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoThumbNailActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void categoriesWithoutVideosShowTheServersMessage() throws Exception {
        AppHost.media(2, 3);
        MainActivity activity = AppHost.startMain();
        CategoryFragment category = AppHost.find(activity, CategoryFragment.class);
        // Two dialogs are expected, one from Home's feed request and one from Category's, and each
        // shows the server's message.
        AppHost.idleUntil(() -> ShadowDialog.getShownDialogs().size() == 2);

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals("No video found", shadowOf((AlertDialog) dialog).getMessage().toString());
        }
        // When the server has no videos, no category adapter is set.
        assertEquals(null, category.adapter);

        // Calls the callback directly with a success body that has no video list. The adapter is
        // then built holding only "All".
        new CategoryCallback(category).onResponse(null, successWithoutData());
        assertEquals(List.of("All"), category.adapter.categoryNames);
    }

    /**
     * Builds a success Response whose body is parsed from {"Status":1}, which leaves the video
     * list unset.
     */
    private static Response<VideoResponse> successWithoutData() {
        return Response.success(new Gson().fromJson("{\"Status\":1}", VideoResponse.class));
    }

    @Test
    public void thumbnailsShowTheCategoryStoreTheListAndATapOpensHomeThere() throws Exception {
        AppHost.media(2, 3, "Funny/a.mp4", "Nature/c.mp4", "Nature/d.mp4");
        // commit writes synchronously, so the activity created next already reads "Nature".
        preferences.edit().putString("SelectedCategoryName", "Nature").commit();
        VideoThumbNailActivity thumbnails = Robolectric.buildActivity(VideoThumbNailActivity.class).setup().get();
        // Two rows, because only the two Nature files are kept and Funny/a.mp4 is filtered out.
        AppHost.idleUntil(() -> thumbnails.recyclerView.getChildCount() == 2);

        assertEquals(View.GONE, thumbnails.progressBar.getVisibility());
        assertTrue(thumbnails.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        List<VideoResponse.VideoItem> stored = new Gson().fromJson(preferences.getString("VideoUrlList", null),
                new TypeToken<List<VideoResponse.VideoItem>>() { }.getType());
        assertEquals(2, stored.size());
        // Names follow each video's place within the category, not its file name: d.mp4 comes
        // second, so it is "Video 2.mp4".
        assertEquals("Video 2.mp4", stored.get(1).getVideoName());
        assertEquals(AppHost.baseUrl() + "Nature/d.mp4", stored.get(1).getVideoUrl());

        thumbnails.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tapped index is stored under PositionOfClickedVideo so that Home can open at that
        // page.
        assertEquals(1, preferences.getInt("PositionOfClickedVideo", 0));
        Intent open = shadowOf(thumbnails).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The intent must carry FLAG_ACTIVITY_CLEAR_TOP when it returns to MainActivity.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void thumbnailsWithoutVideosHideTheProgressAndShowTheServersMessage() throws Exception {
        AppHost.media(2, 3);
        VideoThumbNailActivity thumbnails = Robolectric.buildActivity(VideoThumbNailActivity.class).setup().get();
        AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals(View.GONE, thumbnails.progressBar.getVisibility());
        assertEquals("No video found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is stored when the server reports no videos.
        assertFalse(preferences.contains("VideoUrlList"));

        new VideoListCallback(thumbnails).onResponse(null, successWithoutData());
        assertEquals(0, thumbnails.recyclerView.getAdapter().getItemCount());
        // A success without data still stores an empty JSON array and sets an empty adapter.
        assertEquals("[]", preferences.getString("VideoUrlList", null));
    }
}
