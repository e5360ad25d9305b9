/*
 * Launches MainActivity under Robolectric against the local API server over the sample folder,
 * then prints the first screen. The output shows the server URL, the tab titles, Home's current
 * page with its name, URL and play state, and the category list. It waits on the category adapter
 * separately because that request completes independently of the Home feed that startMain waits
 * for.
 */
package app;

import android.widget.VideoView;

import app.adapter.VideoAdapter;
import app.fragment.CategoryFragment;
import app.fragment.HomeFragment;

import com.google.android.material.tabs.TabLayout;
import com.toktik.video.R;
import com.toktik.video.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's start command: launches MainActivity under Robolectric against the API server
 * stand-in over stubs/apiserver/sample, does the host's part, and prints the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // serve only takes effect on its first call in a run, so this folder is used only if no
        // earlier test started the server.
        AppHost.serve(new File("stubs/apiserver/sample").getAbsoluteFile());
        MainActivity activity = AppHost.startMain();
        HomeFragment home = AppHost.find(activity, HomeFragment.class);
        CategoryFragment category = AppHost.find(activity, CategoryFragment.class);
        AppHost.idleUntil(() -> category.adapter != null);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Joins titles with " | " after the first one, for example "Home | Category | Status".
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        int page = home.recyclerViewPager.getCurrentPosition();
        VideoView playing = VideoAdapter.currentVideoView;
        System.out.println("Server: " + AppHost.baseUrl());
        System.out.println("Tabs: " + titles);
        // page is zero-based and printed one-based: position 0 of three videos prints "page 1 of
        // 3". get(page) and playing.isPlaying() need the sample to yield at least one video.
        System.out.println("Home: page " + (page + 1) + " of " + home.videoList.size() + ": "
                + home.videoList.get(page).getVideoName() + " <- " + home.videoList.get(page).getVideoUrl()
                + (playing.isPlaying() ? " (playing)" : " (not playing)"));
        System.out.println("Categories: " + category.adapter.getItemCount() + " " + category.adapter.categoryNames);
    }
}
