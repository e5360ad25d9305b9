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
        // The paused position is one value on the adapter, shared by every holder, and is sought
        // back to after resume.
        if (holder.videoView.isPlaying()) {
            holder.playPauseIcon.setVisibility(View.VISIBLE);
            holder.playPauseIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_play));
            // Read before pause so the seek on the next click returns to this frame.
            adapter.savedPosition = holder.videoView.getCurrentPosition();
            holder.videoView.pause();
        } else {
            holder.videoView.resume();
            holder.videoView.seekTo(adapter.savedPosition);
            holder.playPauseIcon.setVisibility(View.GONE);
            holder.playPauseIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_pause));
        }
    }
}
