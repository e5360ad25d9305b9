/*
 * On a thumbnail tap, stores the position in the thumbnail activity's settings and then opens
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP. If MainActivity is already in the task, that flag
 * closes the activities above it rather than stacking a new copy.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.toktik.video.activity.MainActivity;
import com.toktik.video.activity.VideoThumbNailActivity;

public class ThumbnailClickListener implements View.OnClickListener {
    private final VideoThumbnailAdapter adapter;
    private final int position;

    public ThumbnailClickListener(VideoThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter is created with the thumbnail activity as its context
        VideoThumbNailActivity videoThumbNailActivity = (VideoThumbNailActivity) adapter.context;
        // The position is saved before the new screen starts, so MainActivity can read it when it
        // is created.
        videoThumbNailActivity.settings.setClickedPosition(position);

        Log.e("Position", position + "");
        Intent intent = new Intent(videoThumbNailActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        videoThumbNailActivity.startActivity(intent);
    }
}
