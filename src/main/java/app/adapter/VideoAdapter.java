/*
 * Binds each video item to a list cell holding a VideoView and two icons, and wires per-cell
 * listeners for prepare, completion, error and taps. Playback starts when a clip is prepared. The
 * completion callback hands the item and position to the ItemClickListener so the owner can move
 * on. The static currentVideoView is set by the prepare and completion listeners, is shared by
 * every adapter instance, and is the one view that pauseVideo and resumeVideo act on.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoResponse;

import com.bumptech.glide.Glide;
import com.toktik.video.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public List<VideoResponse.VideoItem> items;
    public int savedPosition;
    public Context context;
    public ItemClickListener listener;
    /**
     * Static, so it outlives this adapter and is shared by all instances; it stays null until the
     * first clip is prepared.
     */
    public static VideoView currentVideoView;

    public VideoAdapter(Context context, List<VideoResponse.VideoItem> itemList, ItemClickListener listener) {
        this.items = itemList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_card, viewGroup, false);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getVideoCount() {
        return getItemCount();
    }

    @Override
    public void onBindViewHolder( final VideoViewHolder holder,  final int position) {
        final VideoResponse.VideoItem item = items.get(position);

        // The image loaded from the video URL fills volumeIcon, which PreparedListener hides once
        // the clip is ready.
        Glide.with(context).load(item.getVideoUrl()).into(holder.volumeIcon);
        MediaController mediaController = new MediaController(context);
        mediaController.setAnchorView(holder.videoView);
        holder.videoView.setMediaController(null);
        // Preparation runs asynchronously, so the prepared listener set just below still receives
        // the callback.
        holder.videoView.setVideoPath(item.getVideoUrl());
        holder.videoView.requestFocus();

        // Each bind installs fresh listeners, replacing those of whatever item a recycled holder
        // showed before; position is fixed at bind time.
        holder.videoView.setOnPreparedListener(new PreparedListener(this,holder));

        holder.videoView.setOnCompletionListener( new CompletionListener(this,item,position,holder));
        holder.videoView.setOnErrorListener(new ErrorListener(this));
        holder.playPauseIcon.setOnClickListener(new PlayPauseClickListener(this,holder));

        holder.videoView.setOnClickListener(new VideoClickListener(this,holder));

    }

    public void resumeVideo() {

        if(currentVideoView != null) {
            currentVideoView.resume();
        }
    }

    public void pauseVideo() {

        if(currentVideoView != null && currentVideoView.isPlaying()) {
            currentVideoView.pause();
        }
    }

    public interface ItemClickListener {
        void onItemClick(VideoResponse.VideoItem item, int position);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public VideoView videoView;
        public ImageView volumeIcon,playPauseIcon;
        public int savedPosition;
        public VideoViewHolder( View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            volumeIcon = itemView.findViewById(R.id.img_vol);
            playPauseIcon = itemView.findViewById(R.id.img_play_pause);

        }

    }
}
