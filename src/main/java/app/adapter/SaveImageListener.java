/*
 * Saves the tapped row's image into an Images folder under the external storage root, under the
 * same file name.
 */
package app.adapter;

import android.os.Environment;
import android.view.View;

public class SaveImageListener implements View.OnClickListener {
    private final ImageStatusAdapter adapter;
    private final int position;

    public SaveImageListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The added "/" meets copyFile's joining rule: for /s/p.jpg the parent "/s" becomes "/s/",
        // and "/s/" + "p.jpg" gives back the source path.
        adapter.copyFile(
                adapter.files.get(position).getParent() + "/",
                adapter.files.get(position).getName(),
                Environment.getExternalStorageDirectory() + "/Tok Tik Video/Images/"
        );
    }
}
