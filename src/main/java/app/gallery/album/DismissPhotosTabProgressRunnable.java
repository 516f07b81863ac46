/*
 * Closes the progress dialog held by a PhotoAdapter.HideTask. The task's field is read only when
 * this runs, so a dialog assigned after this runnable was built is still found.
 */
package app.gallery.album;

import android.app.ProgressDialog;

public class DismissPhotosTabProgressRunnable implements Runnable {
    public final PhotoAdapter.HideTask task;

    public DismissPhotosTabProgressRunnable(PhotoAdapter.HideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The dialog may be unset or already closed, so dismiss runs only when present and
        // showing.
        if (this.task.progressDialog != null && this.task.progressDialog.isShowing()) {
            this.task.progressDialog.dismiss();
        }
    }
}
