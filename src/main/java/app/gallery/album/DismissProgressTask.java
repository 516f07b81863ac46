/*
 * Closes the owning HideTask's progress dialog only when it exists and is still showing; a null or
 * already dismissed dialog is left alone.
 */
package app.gallery.album;

import android.app.ProgressDialog;

public class DismissProgressTask implements Runnable {
    public final MediaAdapter.HideTask owner;


    public DismissProgressTask(MediaAdapter.HideTask owner) {
        this.owner = owner;
    }



    @Override
    public void run() {
        ProgressDialog progressDialog = owner.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }



}
