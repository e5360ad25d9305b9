/*
 * Closes the dialog and then finishes MainActivity. The dialog is dismissed first, so it is gone
 * before the activity that hosts it finishes.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.toktik.video.activity.MainActivity;

public class ExitDialogListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Dialog dialog;

    public ExitDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
