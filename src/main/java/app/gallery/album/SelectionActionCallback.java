/*
 * Runs the contextual action bar for selecting photos in a MediaAdapter: select-all, share, copy,
 * cut, delete with confirmation, and hide into the private folder. Each action reads the adapter's
 * selectedItems or the static MediaAdapter.mediaList. Delete passes both to DeleteItemsTask with a
 * ClearSelectionCallback, and hide starts the adapter's HideTask only after checking stored
 * security preferences. Copy and cut record their mode in StorageConfig.lastName before calling
 * completeClipboardAction. Closing the mode clears the selection and the static actionMode.
 */
package app.gallery.album;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;

import androidx.core.content.FileProvider;

import app.gallery.AlbumStore;
import app.gallery.StorageConfig;
import app.media.DeleteItemsTask;
import app.media.MediaItem;

import com.melneNix.gallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class SelectionActionCallback implements ActionMode.Callback {
    public final MediaAdapter controller;


    public SelectionActionCallback(final MediaAdapter controller) {
        this.controller = controller;
    }


    /**
     * Returns true for each handled menu id and false for any other, so the framework can deal
     * with it.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ic_selectall:
                // The visible flag acts as the select-all state. When true, the next tap selects
                // all of mediaList and shows the selectall icon; when false, it clears the
                // selection through clearSelection.
                if (controller.visible) {
                    controller.visible = false;
                    item.setIcon(controller.activity.getResources().getDrawable(R.mipmap.ic_selectall));
                    // A null or empty mediaList leaves the selection and the view untouched,
                    // although the flag and the icon still switch.
                    if (MediaAdapter.mediaList != null && MediaAdapter.mediaList.size() > 0) {
                        controller.selectedItems = new ArrayList<>();
                        controller.selectedItems.clear();
                        controller.selectedItems.addAll(MediaAdapter.mediaList);
                        controller.notifyDataSetChanged();
                    }
                } else {
                    controller.visible = true;
                    item.setIcon(controller.activity.getResources().getDrawable(R.mipmap.ic_unselectall));
                    controller.clearSelection();
                }
                return true;
            case R.id.ic_share:
                if (controller.selectedItems != null && controller.selectedItems.size() > 0) {
                    Intent intent = new Intent();
                    // SEND_MULTIPLE with a list of stream URIs lets the receiving app take all
                    // selected files at once; every item is typed image/jpeg.
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putExtra("android.intent.extra.SUBJECT", "Here are some files.");
                    intent.setType("image/jpeg");
                    ArrayList<Uri> files = new ArrayList<>();
                    Iterator<MediaItem> iterator = controller.selectedItems.iterator();
                    while (iterator.hasNext()) {
                        File file = new File(iterator.next().filePath);
                        files.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(controller.activity, "com.example.gallery.provider", file)
                                : Uri.fromFile(file));
                    }
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", files);
                    controller.activity.startActivity(intent);
                } else {
                    Toast.makeText(controller.activity, "Select Photos", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.ic_copy:
                // completeClipboardAction takes no arguments, so the mode string is stored first
                // for it to read; cut does the same with "cut".
                StorageConfig.lastName = "copy";
                controller.completeClipboardAction();
                return true;
            case R.id.ic_cut:
                StorageConfig.lastName = "cut";
                controller.completeClipboardAction();
                return true;
            case R.id.ic_delete:
                {
                    if (controller.selectedItems != null && controller.selectedItems.size() > 0) {

                        new AlertDialog.Builder(controller.activity)
                                .setTitle("Delete")
                                .setMessage("Are you sure want to delete it.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Checked again when Yes is tapped, in case the selection
                                        // emptied while the dialog was open.
                                        if (controller.selectedItems != null && controller.selectedItems.size() > 0) {
                                            // The task receives both the selection and the full
                                            // list, and ClearSelectionCallback gets the adapter so
                                            // it can reset the selection afterwards.
                                            new DeleteItemsTask(controller.activity, new ClearSelectionCallback(controller), controller.selectedItems, MediaAdapter.mediaList).execute();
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
                        Toast.makeText(controller.activity, "Select Photo for delete.", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;

            case R.id.ic_lock:
            {
                new AlertDialog.Builder(controller.activity)
                        .setTitle("Hide")
                        .setMessage("Are you sure want to hide it.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // HideTask runs with privateMediaDir and "lock" only when an ANS
                                // value is stored and isPatternPwdSet is true. If ANS is stored
                                // without a pattern, the pattern-only message is shown. If neither
                                // is set, the message asks for both. If no ANS is stored but a
                                // pattern is set, no branch acts.
                                if (AlbumStore.getStringPref(controller.activity, "ANS") != null) {
                                    if (AlbumStore.getBooleanPref(controller.activity, "isPatternPwdSet"))
                                        controller.new HideTask(StorageConfig.privateMediaDir, "lock").execute();
                                    else if (AlbumStore.getStringPref(controller.activity, "ANS") != null) {
                                        if (!AlbumStore.getBooleanPref(controller.activity, "isPatternPwdSet"))
                                            controller.showAccessDialog("You must have to set \"Pattern lock\" for access private data section");
                                    } else if (!AlbumStore.getBooleanPref(controller.activity, "isPatternPwdSet")) {
                                        controller.showAccessDialog("You must have to set \n1. \"Security question\" for forgot password \n2. \"Pattern lock\" to access private data");
                                    }
                                } else {
                                    if (AlbumStore.getStringPref(controller.activity, "ANS") != null) {
                                        if (!AlbumStore.getBooleanPref(controller.activity, "isPatternPwdSet"))
                                            controller.showAccessDialog("You must have to set \"Pattern lock\" for access private data section");
                                    } else if (!AlbumStore.getBooleanPref(controller.activity, "isPatternPwdSet")) {
                                        controller.showAccessDialog("You must have to set \n1. \"Security question\" for forgot password \n2. \"Pattern lock\" to access private data");
                                    }

                                }
                                // The confirm dialog is dismissed in every branch, after the task
                                // is started or the message is shown.
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false because the menu from onCreateActionMode is not changed here.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /**
     * Inflating the menu and returning true is what lets the action mode start.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.inner_photoalbum_longpress_menu, menu);
        return true;
    }

    /**
     * Ends selection whenever the mode closes, including after finish(). Nulling the static
     * actionMode marks that no mode is open.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        controller.selectionMode = false;
        controller.clearSelection();
        MediaAdapter.actionMode = null;
    }

}
