package app;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import apiserver.ApiServer;
import app.config.ApiConfig;
import app.fragment.HomeFragment;

import com.toktik.video.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The host's part for the start and the tests: the API server stand-in on 127.0.0.1 (one per run,
 * started before ApiClient is first used), Android's VM name, the main looper and the media player.
 */
public final class AppHost {
    private static ApiServer server;
    private static File media;

    private AppHost() {
    }

    /** Starts the server over folder (once per run) and points ApiConfig.BASE_URL at it. */
    public static synchronized File serve(File folder) throws Exception {
        if (server == null) {
            // Retrofit delivers replies on the main looper only on Android's VM, as the host is.
            System.setProperty("java.vm.name", "Dalvik");
            media = folder != null ? folder : Files.createTempDirectory("media").toFile();
            server = new ApiServer(media, 0);
            server.start();
            ApiConfig.BASE_URL = server.baseUrl();
        }
        return media;
    }

    public static String baseUrl() {
        return ApiConfig.BASE_URL;
    }

    /**
     * Empties the served folder and fills it: settings.json with adType and playVideo, and each
     * "Folder/Name.mp4" in videos with a few bytes of its own.
     */
    public static void media(int adType, int playVideo, String... videos) throws Exception {
        File root = serve(null);
        try (Stream<Path> paths = Files.walk(root.toPath())) {
            paths.sorted(Comparator.reverseOrder()).filter(path -> !path.equals(root.toPath())).forEach(path -> path.toFile().delete());
        }
        Files.write(new File(root, "settings.json").toPath(), ("{\"ID\":1,\"Active\":1,\"AppVer\":1,\"AddType\":"
                + adType + ",\"PlayVideo\":" + playVideo + "}").getBytes(StandardCharsets.UTF_8));
        for (String video : videos) {
            File file = new File(root, video);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("video " + video).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts MainActivity and waits for the settings and the Home feed (or its dialog). */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = find(activity, HomeFragment.class);
        idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(activity).contains("PlayVideo")
                && (home.videoAdapter != null || ShadowAlertDialog.getLatestAlertDialog() != null));
        if (home.videoAdapter != null && home.videoAdapter.getItemCount() > 0) {
            idleUntil(() -> home.recyclerViewPager.getChildCount() > 0);
            prepareVideos(home.recyclerViewPager);
        }
        return activity;
    }

    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    /** Idles the main looper (with short sleeps for replies from other threads) until done holds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting on the main looper");
    }

    /**
     * Plays the part of the media player: Robolectric's VideoView holds its path and state but
     * prepares nothing, so every video view under root that was just given a path, or resumed,
     * is told it is prepared, as a device would once the media is ready.
     */
    public static void prepareVideos(View root) {
        for (VideoView videoView : videoViews(root, new ArrayList<>())) {
            ShadowVideoView shadow = shadowOf(videoView);
            int state = shadow.getCurrentVideoState();
            if (shadow.getVideoPath() != null && (state == -1 || state == ShadowVideoView.RESUME)) {
                shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
            }
        }
    }

    private static List<VideoView> videoViews(View view, List<VideoView> found) {
        if (view instanceof VideoView) {
            found.add((VideoView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                videoViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
