/*
 * Handles the end of a clip in the video list: it passes the finished item and its position to the
 * adapter's ItemClickListener, which in VideoCallback scrolls to the next clip. It then marks this
 * holder's view as the current one for pause and resume.
 */
package app.adapter;

import android.media.MediaPlayer;

import app.model.VideoResponse;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoAdapter adapter;
    public final VideoResponse.VideoItem item;
    public final int position;
    public final VideoAdapter.VideoViewHolder holder;

    public CompletionListener(VideoAdapter videoAdapter, VideoResponse.VideoItem item, int position, VideoAdapter.VideoViewHolder holder) {
        this.adapter = videoAdapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        adapter.listener.onItemClick(item, position);
        VideoAdapter.currentVideoView = holder.videoView;
    }
}
