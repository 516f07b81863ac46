/*
 * Runs the contextual menu for the private media grid, acting directly on PrivateMediaAdapter's
 * public fields selectedItems, items, selectAllOn, inSelectionMode and actionMode. Share, unhide
 * and delete each need a non-empty selection and show a toast otherwise. Unhide and delete confirm
 * in a dialog and then start UnhideTask or DeleteItemsTask, with DeleteCompleteCallback holding
 * the adapter for the result. However the mode ends, onDestroyActionMode resets selection mode and
 * empties the selection.
 */
package app.gallery.album;

import android.app.Activity;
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

import app.media.DeleteItemsTask;
import app.media.MediaItem;

import com.melneNix.gallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Menu handler for PrivateMediaAdapter's selection mode. It handles select-all, share, unhide and
 * delete; cut and copy are hidden in onCreateActionMode().
 */
public class PrivateMediaActionCallback implements ActionMode.Callback {
    /**
     * Set once by the constructor. The adapter creates this callback with itself, so each adapter
     * has exactly one.
     */
    public final PrivateMediaAdapter adapter;

    @Override
    public boolean onActionItemClicked(ActionMode action_mode, MenuItem menu_item) {
        // Each handled id returns true from its own case. Unknown ids return false, so the
        // framework treats the click as unhandled.
        switch (menu_item.getItemId()) {
            case R.id.ic_selectall:
                // selectAllOn starts true, so the first tap selects every item. The next tap
                // empties the selection, and the two alternate from then on.
                if (this.adapter.selectAllOn) {
                    this.adapter.selectAllOn = false;
                    menu_item.setIcon(this.adapter.context.getResources().getDrawable(R.mipmap.ic_selectall));
                    // With a null or empty item list, the flag and icon still flip but the
                    // selection stays unchanged.
                    if (this.adapter.items != null && this.adapter.items.size() > 0) {
                        (this.adapter.selectedItems = new ArrayList<>()).clear();
                        // The selection then holds the same MediaItem objects as items, so the
                        // contains check in binding matches them.
                        this.adapter.selectedItems.addAll(this.adapter.items);
                        // Rebinds every row so each overlay follows the new selection.
                        this.adapter.notifyDataSetChanged();
                    }
                } else {
                    this.adapter.selectAllOn = true;
                    menu_item.setIcon(this.adapter.context.getResources().getDrawable(R.mipmap.ic_unselectall));
                    // Clearing is skipped entirely when selectedItems is null, so no refresh and
                    // no mode call happen then.
                    if (this.adapter.selectedItems != null) {
                        (this.adapter.selectedItems = new ArrayList<>()).clear();
                        if (this.adapter.actionMode != null) {
                            // finish() ends the mode through its callback, which also clears and
                            // redraws. The redraw below still runs when no mode is open.
                            this.adapter.actionMode.finish();
                        }
                        this.adapter.notifyDataSetChanged();
                    }
                }
                return true;
            case R.id.ic_share:
                // A null or empty selection shows a toast, and nothing is shared.
                if (this.adapter.selectedItems == null || this.adapter.selectedItems.size() <= 0) {
                    // Sharing with nothing selected only prompts, and the mode stays open.
                    Toast.makeText(this.adapter.context, "Select Photos", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // These literal strings are the values of Intent.ACTION_SEND_MULTIPLE and
                    // EXTRA_SUBJECT, and below, EXTRA_STREAM.
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putExtra("android.intent.extra.SUBJECT", "Here are some files.");
                    intent.setType("image/jpeg");
                    ArrayList<Uri> uris = new ArrayList<>();
                    // Iteration follows the selection's order, so the URIs are listed in the order
                    // the items were selected.
                    Iterator<MediaItem> iterator = this.adapter.selectedItems.iterator();
                    while (iterator.hasNext()) {
                        // getUriForFile throws IllegalArgumentException if the authority matches
                        // no declared provider or the file is outside its paths. The activity is
                        // then never started.
                        File file = new File(iterator.next().filePath);
                        // Content URIs are required from Android 7.0 on
                        uris.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(this.adapter.context, "com.example.gallery.provider", file)
                                : Uri.fromFile(file));
                    }
                    // ACTION_SEND_MULTIPLE takes its URIs from EXTRA_STREAM as a list.
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                    this.adapter.context.startActivity(intent);
                }
                return true;
            // This id opens an unhide confirmation here. UnhideTask works on the whole
            // selectedItems list as it stands when Yes is tapped.
            case R.id.ic_lock:
                if (this.adapter.selectedItems == null || this.adapter.selectedItems.size() <= 0) {
                    Toast.makeText(this.adapter.context, "Select Photo for delete.", Toast.LENGTH_SHORT).show();
                } else {
                    // Only Yes starts the task, and the selection check above is not repeated when
                    // it is pressed.
                    new AlertDialog.Builder(this.adapter.context).setTitle("Unhide").setMessage("Are you sure want to unhide it.").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // UnhideTask is an inner class, so it is created through the adapter
                            // instance. execute gets an empty Void array because the task takes no
                            // parameters.
                            PrivateMediaActionCallback.this.adapter.new UnhideTask().execute(new Void[0]);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No leaves the selection and the action mode as they were.
                            dialog.dismiss();
                        }
                    }).show();
                }
                return true;
            case R.id.ic_delete:
                if (this.adapter.selectedItems == null || this.adapter.selectedItems.size() <= 0) {
                    Toast.makeText(this.adapter.context, "Select Photo for delete.", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(this.adapter.context).setTitle("Delete").setMessage("Are you sure want to delete it.").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PrivateMediaAdapter target = PrivateMediaActionCallback.this.adapter;
                            // Checked again because the selection may change while the dialog is
                            // open.
                            if (target.selectedItems != null && target.selectedItems.size() > 0) {
                                // The cast requires the adapter's context to be an Activity.
                                new DeleteItemsTask((Activity) target.context, new DeleteCompleteCallback(target), target.selectedItems, target.items).execute(new Void[0]);
                            }
                            // Closes the dialog whether or not the task was started.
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

    public PrivateMediaActionCallback(PrivateMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode action_mode, Menu menu) {
        // Cut and copy are hidden once in onCreateActionMode and nothing else changes, so false
        // reports no update.
        return false;
    }

    /**
     * The flag and the mode reference are reset, and the selection and its marks end with the mode.
     */
    @Override
    public void onDestroyActionMode(ActionMode action_mode) {
        PrivateMediaAdapter target = this.adapter;
        target.inSelectionMode = false;
        target.actionMode = null;
        // Clears the list the field holds now, and a list replaced earlier is left as it was.
        target.selectedItems.clear();
        // Redraws every row so all overlays disappear.
        target.notifyDataSetChanged();
    }

    /**
     * ic_copy and ic_cut have no case in onActionItemClicked(), so they are hidden here.
     */
    @Override
    public boolean onCreateActionMode(ActionMode action_mode, Menu menu) {
        // Uses the same menu resource as the inner album grid, so both modes share item ids and
        // differ only in the two hidden items.
        action_mode.getMenuInflater().inflate(R.menu.inner_photoalbum_longpress_menu, menu);
        menu.findItem(R.id.ic_copy).setVisible(false);
        menu.findItem(R.id.ic_cut).setVisible(false);
        return true;
    }
}
