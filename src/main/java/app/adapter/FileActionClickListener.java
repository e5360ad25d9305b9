/*
 * Passes a tap on an image status row to the adapter's ImageStatusListener, with the file at the
 * captured position and that position.
 */
package app.adapter;

import android.view.View;

public class FileActionClickListener implements View.OnClickListener {
    private final ImageStatusAdapter adapter;
    private final int position;

    public FileActionClickListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAction(adapter.files.get(position), position);
    }
}
