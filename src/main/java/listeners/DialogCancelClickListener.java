/*
 * Click listener for a MainEditActivity dialog button. It cancels the dialog, which, unlike
 * dismiss, also runs the dialog's cancel listener if one is set.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

public class DialogCancelClickListener implements View.OnClickListener {
    public final MainEditActivity activity;
    public final Dialog dialog;

    public DialogCancelClickListener(MainEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
