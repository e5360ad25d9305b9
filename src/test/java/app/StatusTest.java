/*
 * Lays out a WhatsApp statuses folder in external storage, opens the Status tab and checks its
 * image and video pages. setUp writes four files, starts the main activity, moves its pager to the
 * third tab and waits until the status fragment holds its two child fragments. Each test then
 * finds its page's fragment and waits for the first row. It clicks the row and its share,
 * WhatsApp-share and download buttons, reading what each starts through the application's queue of
 * started intents. Saves are checked by reading the copy back.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.VideoAdapter;
import app.fragment.ImageStatusFragment;
import app.fragment.StatusFragment;
import app.fragment.WhatsAppVideoFragment;

import com.facebook.ads.AdView;
import com.toktik.video.R;
import com.toktik.video.activity.MainActivity;
import com.toktik.video.activity.VideoImageViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** The WhatsApp status images and videos. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    private File statuses;
    private ShadowApplication application;
    private StatusFragment status;

    @Before
    public void setUp() throws Exception {
        VideoAdapter.currentVideoView = null;
        AppHost.media(2, 3, "Funny/a.mp4");
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // Only photo.jpg and clip.mp4 are expected back, so the upper-case LOUD.MP4 and the
        // extensionless notes must both be left out of the lists.
        for (String name : new String[] {"photo.jpg", "clip.mp4", "LOUD.MP4", "notes"}) {
            // Each file holds "status" plus its name, so a saved copy can be matched to its source
            // by content.
            Files.write(new File(statuses, name).toPath(), ("status " + name).getBytes());
        }
        application = shadowOf(RuntimeEnvironment.getApplication());
        // Item 2 of the pager is the Status tab, third after Home and Category.
        MainActivity activity = AppHost.startMain();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        status = AppHost.find(activity, StatusFragment.class);
        // Idles until the status fragment has both its child pages, before the tests look them up.
        AppHost.idleUntil(() -> status.getChildFragmentManager().getFragments().size() == 2);
    }

    private static View row(RecyclerView list, int position) {
        // The list binds rows on layout, so the looper is idled until a holder exists at that
        // position.
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent sent(View button) {
        button.performClick();
        return application.getNextStartedActivity();
    }

    /**
     * An empty name yields the folder path itself, which saveFailsThenCopies uses to block the
     * folder.
     */
    private static File saved(String folder, String name) {
        return new File(Environment.getExternalStorageDirectory(), "Tok Tik Video/" + folder + "/" + name);
    }

    /** A save into folder that can't be made (a plain file holds its name) toasts; once it can, it copies. */
    private static void saveFailsThenCopies(View button, String folder) throws IOException {
        File blocked = saved(folder, "");
        blocked.getParentFile().mkdirs();
        // An empty plain file at the folder's path keeps the save from making that folder, so the
        // first click must toast the error.
        Files.write(blocked.toPath(), new byte[0]);
        button.performClick();
        assertEquals("Error In Saving", ShadowToast.getTextOfLatestToast());
        // Removing it lets the second click create the folder; the caller then checks the copied
        // bytes.
        blocked.delete();
        button.performClick();
    }

    @Test
    public void imagesListTheStatusPhotosToViewShareAndSave() throws Exception {
        ImageStatusFragment images = AppHost.find(status.getChildFragmentManager(), ImageStatusFragment.class);
        assertEquals(List.of(new File(statuses, "photo.jpg")), images.imageFiles);
        View row = row(images.recyclerView, 0);
        String path = new File(statuses, "photo.jpg").getAbsolutePath();

        Intent view = sent(row);
        assertEquals(path, view.getStringExtra("FilePath"));
        VideoImageViewActivity viewer = Robolectric.buildActivity(VideoImageViewActivity.class, view).setup().get();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.img_view).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.video_view).getVisibility());

        Intent share = sent(row.findViewById(R.id.img_share));
        assertEquals("image/*", share.getType());
        assertEquals(Uri.parse(path), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The plain share names no package, leaving the choice to the system, while the WhatsApp
        // share targets com.whatsapp.
        assertNull(share.getPackage());
        assertEquals("com.whatsapp", sent(row.findViewById(R.id.img_share_whatsapp)).getPackage());

        saveFailsThenCopies(row.findViewById(R.id.img_download), "Images");
        assertEquals("status photo.jpg", new String(Files.readAllBytes(saved("Images", "photo.jpg").toPath())));
    }

    @Test
    public void videosListTheStatusMp4sInTwoColumnsToPlayShareAndSave() throws Exception {
        // Index 1 of the inner pager is the video page.
        status.viewPager.setCurrentItem(1);
        WhatsAppVideoFragment videos = AppHost.find(status.getChildFragmentManager(), WhatsAppVideoFragment.class);
        assertEquals(List.of(new File(statuses, "clip.mp4")), videos.videoFiles);
        assertEquals(2, ((GridLayoutManager) videos.recyclerView.getLayoutManager()).getSpanCount());
        // The video page's banner container holds an AdView as its first child.
        assertTrue(((ViewGroup) videos.getView().findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        View row = row(videos.recyclerView, 0);
        String path = new File(statuses, "clip.mp4").getAbsolutePath();

        Intent view = sent(row);
        // IsVideoImage set to "2" marks a video, so the viewer loads the path into its video view
        // and starts it.
        assertEquals("2", view.getStringExtra("IsVideoImage"));
        VideoImageViewActivity viewer = Robolectric.buildActivity(VideoImageViewActivity.class, view).setup().get();
        ShadowVideoView player = shadowOf((VideoView) viewer.findViewById(R.id.video_view));
        assertEquals(path, player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        Intent share = sent(row.findViewById(R.id.img_share));
        assertEquals("video/*", share.getType());
        assertEquals(Uri.parse(path), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("com.whatsapp", sent(row.findViewById(R.id.img_share_whatsapp)).getPackage());

        // Videos save under the Video folder, and images under Images.
        saveFailsThenCopies(row.findViewById(R.id.img_download), "Video");
        assertEquals("status clip.mp4", new String(Files.readAllBytes(saved("Video", "clip.mp4").toPath())));
    }
}
