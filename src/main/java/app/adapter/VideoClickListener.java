/*
 * Routes a tap on the video itself to the play/pause icon's listener; performClick runs that
 * listener even while the icon is hidden.
 */
package app.adapter;

import android.view.View;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;

    public VideoClickListener(VideoAdapter videoAdapter, VideoAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        holder.playPauseIcon.performClick();
    }
}
