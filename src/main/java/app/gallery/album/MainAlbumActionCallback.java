/*
 * Drives the contextual action bar shown while photos are selected in the album grid: it inflates
 * the long-press menu, routes each menu tap to an action on the owning PhotoAdapter, and resets
 * the adapter when the bar closes. Selection lives in the adapter's selectedItems list, with the
 * static PhotoAdapter.photos list as the full set to choose from. Select-all, share, delete and
 * hide all read or replace that selection. Hide always asks for confirmation in an AlertDialog,
 * and delete does so when something is selected, before any background task starts.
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

import app.gallery.AlbumStore;
import app.gallery.StorageConfig;
import app.media.DeleteItemsTask;
import app.media.MediaItem;

import com.melneNix.gallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class MainAlbumActionCallback implements ActionMode.Callback {
    /**
     * The adapter whose selection, activity and tasks the menu actions work on; the photo list and
     * action mode are reached through static PhotoAdapter fields instead.
     */
    public final PhotoAdapter owner;

    @Override
    public boolean onActionItemClicked(ActionMode action_mode, MenuItem menu_item) {
        // Returns true for the six known menu ids so the tap counts as handled; any other id
        // returns false.
        switch (menu_item.getItemId()) {
            case R.id.ic_selectall:
                PhotoAdapter photoAdapter = this.owner;
                // selectAllPending flips on each tap: when true the tap selects every photo, when
                // false it clears the selection. If the photo list is null or empty, the flag and
                // icon still flip but the selection is left as it was.
                if (photoAdapter.selectAllPending) {
                    photoAdapter.selectAllPending = false;
                    menu_item.setIcon(photoAdapter.activity.getResources().getDrawable(R.mipmap.ic_selectall));
                    if (PhotoAdapter.photos != null && PhotoAdapter.photos.size() > 0) {
                        (photoAdapter.selectedItems = new ArrayList<>()).clear();
                        // A new list is assigned and filled with all photos, so 12 photos give a
                        // 12-entry selection and the previous list object is dropped.
                        photoAdapter.selectedItems.addAll(PhotoAdapter.photos);
                        photoAdapter.notifyDataSetChanged();
                    }
                } else {
                    photoAdapter.selectAllPending = true;
                    menu_item.setIcon(photoAdapter.activity.getResources().getDrawable(R.mipmap.ic_unselectall));
                    this.owner.clearSelection();
                }
                return true;
            case R.id.ic_cut:
                // Cut and copy share finishCopy and differ only in the string stored in
                // StorageConfig.lastName, which therefore has to be set before the call.
                StorageConfig.lastName = "cut";
                this.owner.finishCopy();
                return true;
            case R.id.ic_copy:
                StorageConfig.lastName = "copy";
                this.owner.finishCopy();
                return true;
            case R.id.ic_share:
                PhotoAdapter photoAdapter2 = this.owner;
                // A null or empty selection only shows a toast and sends no intent.
                if (photoAdapter2.selectedItems == null || photoAdapter2.selectedItems.size() <= 0) {
                    Toast.makeText(photoAdapter2.activity, "Select Photos", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putExtra("android.intent.extra.SUBJECT", "Here are some files.");
                    // The type is fixed to image/jpeg for every file; three selected photos become
                    // three URIs in the STREAM extra.
                    intent.setType("image/jpeg");
                    ArrayList<Uri> uris = new ArrayList<>();
                    Iterator<MediaItem> iterator = photoAdapter2.selectedItems.iterator();
                    while (iterator.hasNext()) {
                        File file = new File(iterator.next().filePath);
                        // Content URIs are required from Android 7.0 on
                        uris.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(photoAdapter2.activity, "com.example.gallery.provider", file)
                                : Uri.fromFile(file));
                    }
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                    // The intent is started directly, with no chooser wrapped around it.
                    photoAdapter2.activity.startActivity(intent);
                }
                return true;
            case R.id.ic_lock:
                // Nothing is hidden until the user taps Yes; No only closes the dialog.
                new AlertDialog.Builder(this.owner.activity).setTitle("Hide").setMessage("Are you sure want to hide it.").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hiding needs both a security answer and a pattern lock
                        if (AlbumStore.getStringPref(MainAlbumActionCallback.this.owner.activity, "ANS") != null) {
                            if (AlbumStore.getBooleanPref(MainAlbumActionCallback.this.owner.activity, "isPatternPwdSet")) {
                                // Reached only when an answer is stored and the pattern flag is
                                // true; HideTask then runs on privateMediaDir with the "lock"
                                // argument.
                                MainAlbumActionCallback.this.owner.new HideTask(StorageConfig.privateMediaDir, "lock").execute(new Void[0]);
                            } else if (AlbumStore.getStringPref(MainAlbumActionCallback.this.owner.activity, "ANS") == null) {
                                if (!AlbumStore.getBooleanPref(MainAlbumActionCallback.this.owner.activity, "isPatternPwdSet")) {
                                    MainAlbumActionCallback.this.owner.showAccessDenied("You must have to set \n1. \"Security question\" for forgot password \n2. \"Pattern lock\" to access private data");
                                }
                            } else if (!AlbumStore.getBooleanPref(MainAlbumActionCallback.this.owner.activity, "isPatternPwdSet")) {
                                // Answer stored but no pattern: only the pattern lock is asked
                                // for.
                                MainAlbumActionCallback.this.owner.showAccessDenied("You must have to set \"Pattern lock\" for access private data section");
                            }
                        } else if (AlbumStore.getStringPref(MainAlbumActionCallback.this.owner.activity, "ANS") == null) {
                            if (!AlbumStore.getBooleanPref(MainAlbumActionCallback.this.owner.activity, "isPatternPwdSet")) {
                                MainAlbumActionCallback.this.owner.showAccessDenied("You must have to set \n1. \"Security question\" for forgot password \n2. \"Pattern lock\" to access private data");
                            }
                        } else

                        if (!AlbumStore.getBooleanPref(MainAlbumActionCallback.this.owner.activity, "isPatternPwdSet")) {
                            MainAlbumActionCallback.this.owner.showAccessDenied("You must have to set \"Pattern lock\" for access private data section");
                        }
                        // The dialog is dismissed on every path, whether or not the task started.
                        dialog.dismiss();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            case R.id.ic_delete:
                // The selection is checked before asking and again when Yes is tapped, so the task
                // is never started on a null or empty list.
                if (this.owner.selectedItems == null || this.owner.selectedItems.size() <= 0) {
                    Toast.makeText(this.owner.activity, "Select Photo for delete.", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(this.owner.activity).setTitle("Delete").setMessage("Are you sure want to delete it.").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PhotoAdapter target = MainAlbumActionCallback.this.owner;
                            if (target.selectedItems != null && target.selectedItems.size() > 0) {
                                // The task receives the current selection, the static full photo
                                // list, and a PhotoAdapterCallback built on this adapter.
                                DeleteItemsTask task = new DeleteItemsTask(target.activity, new PhotoAdapterCallback(target), target.selectedItems, PhotoAdapter.photos);
                                task.execute(new Void[0]);
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                return true;
            default:
                return false;
        }
    }

    public MainAlbumActionCallback(PhotoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode action_mode, Menu menu) {
        // False tells the framework the menu needs no update when prepared.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode action_mode) {
        PhotoAdapter target = this.owner;
        // Selection mode ends and the selection is emptied; clearing the static reference means
        // PhotoAdapter.actionMode shows no live mode after the bar closes.
        target.selecting = false;
        target.clearSelection();
        PhotoAdapter.actionMode = null;
    }

    @Override
    public boolean onCreateActionMode(ActionMode action_mode, Menu menu) {
        // Returning true lets the action mode start with this menu; false would cancel it.
        action_mode.getMenuInflater().inflate(R.menu.inner_photoalbum_longpress_menu, menu);
        return true;
    }
}
