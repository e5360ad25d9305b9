/*
 * Starts a clip once its player is ready: the placeholder image is hidden, the video is shown and
 * started, and this view becomes the adapter's current one.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.view.View;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoAdapter.VideoViewHolder viewHolder;

    public PreparedListener(VideoAdapter videoAdapter, VideoAdapter.VideoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        viewHolder.volumeIcon.setVisibility(View.GONE);
        viewHolder.videoView.setVisibility(View.VISIBLE);
        viewHolder.videoView.start();
        VideoAdapter.currentVideoView = viewHolder.videoView;

    }
}
