/*
 * Passes a tap on a video status row to the adapter's VideoStatusListener, with the file at the
 * captured position and that position.
 */
package app.adapter;

import android.view.View;

public class VideoActionClickListener implements View.OnClickListener {
    private final VideoStatusAdapter adapter;
    private final int position;

    public VideoActionClickListener(VideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAction(adapter.files.get(position), position);
    }
}
