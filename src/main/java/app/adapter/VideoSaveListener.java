/*
 * Saves the tapped row's video into a Video folder under the external storage root, under the same
 * file name.
 */
package app.adapter;

import android.os.Environment;
import android.view.View;

public class VideoSaveListener implements View.OnClickListener {
    private final VideoStatusAdapter adapter;
    private final int position;

    public VideoSaveListener(VideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Adding "/" to the parent path meets copyFile's joining rule: for /s/v.mp4 it gives "/s/"
        // + "v.mp4", which is the source path again.
        adapter.copyFile(
                adapter.files.get(position).getParent() + "/",
                adapter.files.get(position).getName(),
                Environment.getExternalStorageDirectory() + "/Tok Tik Video/Video/"
        );
    }
}
