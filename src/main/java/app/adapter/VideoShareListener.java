/*
 * Shares the tapped row's video through any app the system offers, by passing its absolute path
 * with whatsAppOnly set to false.
 */
package app.adapter;

import android.view.View;

public class VideoShareListener implements View.OnClickListener {
    private final VideoStatusAdapter adapter;
    private final int position;

    public VideoShareListener(VideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.shareFile(adapter.files.get(position).getAbsolutePath(), false);
    }
}
