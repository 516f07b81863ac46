/*
 * Saves the filter and order choices from the shared one-element arrays to the "photgallerydb"
 * preferences under "Filter" and "Asc", then re-sorts the album folders. When the fragment has no
 * adapter, nothing is saved or sorted, but the dialog still closes.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class SortDialogDoneListener implements View.OnClickListener {
    public final AlbumFragment fragment;
    public final String[] filterValues;
    public final String[] sortValues;
    public final Dialog dialog;

    public SortDialogDoneListener(AlbumFragment fragment, String[] filterValues, String[] sortValues, Dialog dialog) {
        this.fragment = fragment;
        this.filterValues = filterValues;
        this.sortValues = sortValues;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.adapter != null) {
            SharedPreferences.Editor filterEditor = fragment.activity.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).edit();
            filterEditor.putString("Filter", filterValues[0]);
            // commit writes synchronously, so both values are stored before sortFolders is called.
            filterEditor.commit();
            SharedPreferences.Editor sortEditor = fragment.activity.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).edit();
            sortEditor.putString("Asc", sortValues[0]);
            sortEditor.commit();
            fragment.adapter.sortFolders();
        }
        dialog.dismiss();

    }
}
