/*
 * Closes the progress dialog of an InnerAlbumAdapter.HideTask when posted to the UI thread, and
 * does nothing if the dialog was never created or is no longer showing.
 */
package app.gallery.album;

import android.app.ProgressDialog;

// Dismiss Progress
public class DismissProgressRunnable implements Runnable {
    public final InnerAlbumAdapter.HideTask task;

    public DismissProgressRunnable(InnerAlbumAdapter.HideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = this.task.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.task.progressDialog.dismiss();
        }

    }
}
