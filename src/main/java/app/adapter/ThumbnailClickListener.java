package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.model.VideoResponse;

import com.toktik.video.activity.MainActivity;
import com.toktik.video.activity.VideoThumbNailActivity;

/**
 * Saves the tapped position in settings and opens MainActivity. The position travels through
 * settings, not through an intent extra.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    private final VideoThumbnailAdapter adapter;
    private final int position;

    public ThumbnailClickListener(VideoThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoResponse.VideoItem item = adapter.items.get(position);

        // The adapter is created with the thumbnail activity as its context
        VideoThumbNailActivity videoThumbNailActivity = (VideoThumbNailActivity) adapter.context;
        int Position = position;
        videoThumbNailActivity.settings.setClickedPosition(Position);

        Log.e("Position", Position + "");
        Intent intent = new Intent(videoThumbNailActivity, MainActivity.class);
        // CLEAR_TOP finishes activities above an existing MainActivity in the task instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        videoThumbNailActivity.startActivity(intent);
    }
}
