/*
 * Runs the contextual action bar for selecting whole folders in AlbumAdapter. It inflates the
 * long-press menu, confirms and starts folder deletion, toggles select-all, and resets the
 * selection when the mode closes. It reads and writes the adapter's public selection fields and
 * the static AlbumAdapter.actionMode, so FolderLongClickListener and toggleSelection share that
 * state. Deletion goes through DeleteFilesTask with the static folderPhotos map and reports to
 * AlbumDeleteCallback.
 */
package app.gallery.album;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;

import app.media.DeleteFilesTask;

import com.melneNix.gallery.R;

import java.util.ArrayList;
import java.util.Arrays;

public class AlbumActionCallback implements ActionMode.Callback {

    public final AlbumAdapter adapter;

    public AlbumActionCallback(AlbumAdapter adapter) {
        this.adapter = adapter;
    }
    /**
     * Returning false tells the framework the menu was not changed, so the menu built in
     * onCreateActionMode is shown as is.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.photoalbum_longpress_menu, menu);
        return true;
    }

    /**
     * Returns true for the delete and select-all ids and false for any other item, leaving it to
     * the framework.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ic_delete) {

            if (adapter.selectedFolders != null && adapter.selectedFolders.size() > 0) {

                new AlertDialog.Builder(adapter.activity)
                        .setTitle("Delete")
                        .setMessage("Are you sure want to delete it.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The selection is checked again when Yes is tapped, because it
                                // can be replaced while the dialog is open.
                                if (adapter.selectedFolders != null && adapter.selectedFolders.size() > 0) {

                            new DeleteFilesTask(adapter.activity, new AlbumDeleteCallback(adapter), adapter.selectedFolders, AlbumAdapter.folderPhotos).execute();
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                Toast.makeText(adapter.activity, "Select Album for delete.", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        else if (id == R.id.ic_selectall) {

            // When selectAll is true, the next tap selects every folder: with folderNames [A, B]
            // the selection becomes [A, B] and the icon becomes the selectall drawable. The flag
            // then flips, so the tap after that clears the selection.
            if (adapter.selectAll) {
                adapter.selectAll = false;
                item.setIcon(adapter.activity.getResources().getDrawable(R.mipmap.ic_selectall));

                if(adapter.folderNames != null && adapter.folderNames.length > 0) {
                    adapter.selectedFolders = new ArrayList<>();
                    adapter.selectedFolders.clear();
                    adapter.selectedFolders.addAll(Arrays.asList(adapter.folderNames));

                    adapter.notifyDataSetChanged();
                }

            } else {
                adapter.selectAll = true;
                item.setIcon(adapter.activity.getResources().getDrawable(R.mipmap.ic_unselectall));
                // A null selection skips the clearing, the redraw and the actionMode.finish() call.
                if (adapter.selectedFolders != null) {
                    adapter.selectedFolders = new ArrayList<>();
                    adapter.selectedFolders.clear();

                    // Finishing the mode runs onDestroyActionMode, which resets the selection and
                    // selectionMode once more and nulls actionMode.
                    if (AlbumAdapter.actionMode != null)
                        AlbumAdapter.actionMode.finish();

                    adapter.notifyDataSetChanged();

                }

            }
            return true;
        }
        return false;
    }


    /**
     * Runs however the mode ends, whether by back or by finish(). It replaces the selection with
     * an empty list rather than null, so toggleSelection and onBindViewHolder can keep calling add
     * and contains.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        adapter.selectedFolders = new ArrayList<>();
        adapter.selectionMode = false;
        AlbumAdapter.actionMode = null;
        adapter.notifyDataSetChanged();
    }
}
