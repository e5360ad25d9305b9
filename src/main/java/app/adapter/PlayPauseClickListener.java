/*
 * Toggles one list cell's clip between playing and paused when its icon is tapped, swapping the
 * icon and keeping the resume point on the holder.
 */
package app.adapter;

import android.view.View;

import com.toktik.video.R;

public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;

    public PlayPauseClickListener(VideoAdapter videoAdapter, VideoAdapter.VideoViewHolder holder) {
        this.adapter = videoAdapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // The paused position is kept on this holder, so each clip is sought back to its own
        // position after resume.
        if (holder.videoView.isPlaying()) {
            holder.playPauseIcon.setVisibility(View.VISIBLE);
            holder.playPauseIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_play));
            // The position is read before pause(); for example, a clip paused at 12000 ms stores
            // 12000 and resumes there.
            holder.savedPosition = holder.videoView.getCurrentPosition();
            holder.videoView.pause();
        } else {
            // The icon is hidden while playing; savedPosition starts at 0, so resuming a clip that
            // was never paused seeks to its start.
            holder.videoView.resume();
            holder.videoView.seekTo(holder.savedPosition);
            holder.playPauseIcon.setVisibility(View.GONE);
            holder.playPauseIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_pause));
        }
    }
}
