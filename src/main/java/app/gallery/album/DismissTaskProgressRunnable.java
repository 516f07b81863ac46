package app.gallery.album;

import android.app.ProgressDialog;

/**
 * Closes the unhide task's progress dialog only when it exists and is showing, so running it twice
 * is harmless.
 */
public class DismissTaskProgressRunnable implements Runnable {
    public final PrivateMediaAdapter.UnhideTask task;

    @Override
    public void run() {
        if (this.task.progressDialog != null && this.task.progressDialog.isShowing()) {
            this.task.progressDialog.dismiss();
        }
    }

    public DismissTaskProgressRunnable(PrivateMediaAdapter.UnhideTask task) {
        this.task = task;
    }
}
