/*
 * Cancels the dialog, then, if VideoAdapter holds a current VideoView, resumes it and seeks to
 * MainActivity.savedPosition.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.VideoView;

import app.adapter.VideoAdapter;

import com.toktik.video.activity.MainActivity;

public class ResumeVideoListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Dialog dialog;

    public ResumeVideoListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        VideoView videoView = VideoAdapter.currentVideoView;
        // currentVideoView is a static field that may not have been set yet; without this check,
        // resume would throw NullPointerException.
        if (videoView != null) {
            videoView.resume();
            // VideoView.seekTo takes milliseconds, so savedPosition has to be stored in
            // milliseconds.
            VideoAdapter.currentVideoView.seekTo(activity.savedPosition);
        }
    }
}
