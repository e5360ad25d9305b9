/*
 * Shows one thumbnail per video item, with Glide loading the item's video URL into the row's
 * ImageView. VideoListCallback builds this adapter over activity.videos, so the activity and the
 * adapter share one list. A tap goes to ThumbnailClickListener, which casts context to
 * VideoThumbNailActivity. Because of that cast, the context passed in must be that activity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoResponse;

import com.bumptech.glide.Glide;
import com.toktik.video.R;

import java.util.List;

public class VideoThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * The same list object the activity holds; rows follow whatever is in it at bind time.
     */
    public List<VideoResponse.VideoItem> items;
    /**
     * Must be a VideoThumbNailActivity, because ThumbnailClickListener casts it to one.
     */
    public Context context;
    public OnVideoSelectedListener listener;
    public VideoThumbnailAdapter(Context context, List<VideoResponse.VideoItem> items, OnVideoSelectedListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoThumbnailHolder thumbnailHolder = (VideoThumbnailHolder) holder;
        // A new listener per bind captures this position, so a recycled holder opens the row it
        // currently shows.
        thumbnailHolder.itemView.setOnClickListener(new ThumbnailClickListener(this, position));
        Glide.with(context).load(items.get(position).getVideoUrl()).into(thumbnailHolder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_thumbnail, parent, false);
        return new VideoThumbnailHolder(view);
    }

    /**
     * Declares no methods; VideoListCallback passes an anonymous empty instance of it.
     */
    public interface OnVideoSelectedListener {
    }
    public static class VideoThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public VideoThumbnailHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_video_thumbnail);
        }
    }
}
