package app;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import apiserver.ApiServer;
import app.config.ApiConfig;

import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the start and the tests: the API server stand-in on 127.0.0.1 (one per run,
 * started before ApiClient is first used), the main looper and the media player.
 */
public final class AppHost {
    private static ApiServer server;
    private static File media;

    private AppHost() {
    }

    /** Starts the server over folder (once per run) and points ApiConfig.BASE_URL at it. */
    public static synchronized File serve(File folder) throws Exception {
        if (server == null) {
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

    /** Idles the main looper (with short sleeps for replies from other threads) until done holds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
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

    public static List<VideoView> videoViews(View view, List<VideoView> found) {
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
