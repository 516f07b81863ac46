/*
 * Drives the contextual menu of the inner album grid while a selection is open. Share sends the
 * selected files to another app, hide and delete ask for confirmation and then start background
 * tasks, select-all alternates between selecting everything and ending the selection, and cut or
 * copy stage the selection through the adapter. All state lives in InnerAlbumAdapter's public
 * fields (selectedItems, items, selectAllPending, selecting and actionMode), so every change made
 * here is seen at once by the adapter's rows and click listeners. However the mode ends,
 * onDestroyActionMode runs last and empties the selection.
 */
package app.gallery.album;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;

import com.melneNix.gallery.R;

import app.gallery.AlbumStore;
import app.gallery.StorageConfig;
import app.media.DeleteItemsTask;
import app.media.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contextual action bar for the inner album grid. It reads and replaces the owning adapter's
 * public selection fields directly instead of keeping its own state.
 */
public class InnerAlbumActionCallback implements ActionMode.Callback {
    /**
     * The adapter whose fields every callback reads and writes, so one callback instance serves
     * exactly this adapter.
     */
    public final InnerAlbumAdapter owner;

    public InnerAlbumActionCallback(InnerAlbumAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the action mode start with the long-press menu.
        actionMode.getMenuInflater().inflate(R.menu.inner_photoalbum_longpress_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // The menu never changes after creation, so false reports that nothing was updated.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Handled ids fall through to return true. Unknown ids return false so the menu item stays
        // unhandled.
        switch (menuItem.getItemId()) {
            // Share builds one multi-file send intent from the selection. It sits inside a try, so
            // any failure while building or starting the intent is only printed.
            case R.id.ic_share:
                try {
                    if (owner.selectedItems != null && owner.selectedItems.size() > 0) {
                        // The subject extra is fixed text, which receivers such as mail apps may
                        // show and others ignore.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        shareIntent.setType("image/jpeg");
                        ArrayList<Uri> files = new ArrayList();
                        // The iterator is raw, so each entry is cast to MediaItem. Anything else
                        // in the list throws ClassCastException, which the catch below turns into
                        // no share at all.
                        Iterator iterator = owner.selectedItems.iterator();
                        while (iterator.hasNext()) {
                            MediaItem file = (MediaItem) iterator.next();
                            File file1 = new File(file.filePath);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // getUriForFile throws IllegalArgumentException when the file lies
                                // outside the provider's configured paths, and the catch then
                                // stops the whole share, not just that file.
                                uri = FileProvider.getUriForFile(owner.activity, "com.melneNix.gallery.provider", file1);
                            } else {
                                uri = Uri.fromFile(file1);
                            }
                            files.add(uri);
                        }

                        // ACTION_SEND_MULTIPLE reads its URIs from EXTRA_STREAM as a list.
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        // If no installed app accepts the intent, startActivity throws
                        // ActivityNotFoundException, which is caught and printed.
                        owner.activity.startActivity(shareIntent);
                    } else {
                        // Sharing with nothing selected only prompts, and the mode stays open.
                        Toast.makeText(owner.activity, "Select Photos", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // After any failure the action mode stays open and the selection is unchanged,
                    // so the user can try again.
                    e.printStackTrace();
                }
                break;
            // Only a non-empty selection opens the hide confirmation. Unlike delete, the Yes
            // handler does not check the selection again, so the task starts whatever
            // selectedItems holds at that moment.
            case R.id.ic_lock:
                if (owner.selectedItems != null && owner.selectedItems.size() > 0) {
                    new AlertDialog.Builder(owner.activity)
                            .setTitle("Hide")
                            .setMessage("Are you sure want to hide it.")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Files are moved to the private folder only when a security
                                    // answer ("ANS") is stored and the pattern flag is set. An
                                    // answer without a pattern prompts for a pattern. Neither
                                    // prompts for both.
                                    if (AlbumStore.getStringPref(owner.activity, "ANS") != null) {
                                        if (AlbumStore.getBooleanPref(owner.activity, "isPatternPwdSet")) {
                                            // HideTask is an inner class, so it must be
                                            // created through the adapter instance.
                                            owner.new HideTask(StorageConfig.privateMediaDir, "lock").execute();
                                        } else if (AlbumStore.getStringPref(owner.activity, "ANS") != null) {
                                            if (!AlbumStore.getBooleanPref(owner.activity, "isPatternPwdSet")) {
                                                owner.showAccessDenied("You must have to set \"Pattern lock\" for access private data section");
                                            }
                                        } else if (!AlbumStore.getBooleanPref(owner.activity, "isPatternPwdSet")) {
                                            owner.showAccessDenied("You must have to set \n1. \"Security question\" for forgot password \n2. \"Pattern lock\" to access private data");
                                        }
                                    } else if (AlbumStore.getStringPref(owner.activity, "ANS") != null) {
                                        if (!AlbumStore.getBooleanPref(owner.activity, "isPatternPwdSet")) {
                                            owner.showAccessDenied("You must have to set \"Pattern lock\" for access private data section");
                                        }
                                    } else if (!AlbumStore.getBooleanPref(owner.activity, "isPatternPwdSet")) {
                                        owner.showAccessDenied("You must have to set \n1. \"Security question\" for forgot password \n2. \"Pattern lock\" to access private data");
                                    }
                                    // Dismissed after the check, whichever branch ran.
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // No only closes the dialog, and the selection and the action
                                    // mode stay as they were.
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(owner.activity, "Select Photo for delete.", Toast.LENGTH_SHORT).show();
                }
                break;
            // Delete follows the same confirm-then-run shape as hide.
            case R.id.ic_delete:
                if (owner.selectedItems != null && owner.selectedItems.size() > 0) {
                    new AlertDialog.Builder(owner.activity)
                            .setTitle("Delete")
                            .setMessage("Are you sure want to delete it.")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Checked again on Yes, since selectedItems is a public field
                                    // that may have been replaced or emptied after the dialog
                                    // opened.
                                    if (owner.selectedItems != null && owner.selectedItems.size() > 0) {
                                        // The task gets both the selection and the album's full
                                        // list. AfterDeleteCallback holds the adapter so the
                                        // result can reach it.
                                        new DeleteItemsTask(owner.activity, new AfterDeleteCallback(owner), owner.selectedItems, owner.items).execute();
                                    }
                                    // The dialog closes whether or not the task was started.
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(owner.activity, "Select Photo for delete.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ic_selectall:
                // While selectAllPending is true, a press selects every item and sets it false.
                // The next press clears the selection and ends the mode. The adapter starts with
                // it true.
                if (owner.selectAllPending) {
                    owner.selectAllPending = false;
                    // The icon is swapped on every press, so it stays paired with the flag's new
                    // value.
                    menuItem.setIcon(owner.activity.getResources().getDrawable(R.mipmap.ic_selectall));
                    // With no items the flag and icon still flip, but nothing is selected.
                    if (owner.items != null && owner.items.size() > 0) {
                        // A new list is assigned, so any earlier reference to the old selection
                        // keeps its contents.
                        owner.selectedItems = new ArrayList();
                        owner.selectedItems.clear();
                        // The selection then holds the same MediaItem objects as items, not
                        // copies.
                        owner.selectedItems.addAll(owner.items);
                        // Redraws every row so the selection marks follow the newly filled list.
                        owner.notifyDataSetChanged();
                    }

                } else {
                    owner.selectAllPending = true;
                    menuItem.setIcon(owner.activity.getResources().getDrawable(R.mipmap.ic_unselectall));
                    // When selectedItems is null, only the flag and icon change: nothing is
                    // cleared and the mode stays open.
                    if (owner.selectedItems != null) {
                        owner.selectedItems = new ArrayList();
                        owner.selectedItems.clear();
                        // finish() triggers onDestroyActionMode, which resets selecting and
                        // actionMode.
                        if (owner.actionMode != null) {
                            owner.actionMode.finish();
                        }

                        // Runs whether or not a mode was open, so the grid redraws without marks
                        // in both cases.
                        owner.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.ic_cut:
                // Cut and copy differ here only in lastName. finishSelection hands the selection
                // to StorageConfig.pendingItems and redraws the grid only for "copy".
                StorageConfig.lastName = "cut";
                owner.finishSelection();
                break;
            case R.id.ic_copy:
                StorageConfig.lastName = "copy";
                owner.finishSelection();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Runs however the mode ends: finish(), back, or the done button. The selection and its
        // marks end with the mode.
        owner.selecting = false;
        // Nulling the field lets later code test actionMode != null to learn whether a mode is
        // open, as the select-all branch and the long-press listener do.
        owner.actionMode = null;
        // Clears whatever list the field holds when the mode ends, which after select-all is the
        // newly assigned one.
        owner.selectedItems.clear();
        owner.notifyDataSetChanged();
    }
}
