/*
 * Shows a short toast when a clip fails to play.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.widget.Toast;

public class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoAdapter adapter;

    public ErrorListener(VideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(adapter.context, "Error In Playing", Toast.LENGTH_SHORT).show();
        // Returning false leaves the error unhandled, so VideoView goes on with its own error
        // handling after the toast.
        return false;
    }
}
