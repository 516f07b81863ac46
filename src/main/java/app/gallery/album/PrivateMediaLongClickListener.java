/*
 * Starts selection mode on a long press of a private media tile. It closes any open action mode,
 * gives the adapter a new selection list and marks the pressed tile. It then sets inSelectionMode,
 * so later taps take PrivateMediaClickListener's toggle path, and opens a support action mode
 * driven by the adapter's callback.
 */
package app.gallery.album;

import android.view.View;

import com.melneNix.gallery.activitys.LockscreenActivity;

import java.util.ArrayList;

public class PrivateMediaLongClickListener implements View.OnLongClickListener {
    public final PrivateMediaAdapter adapter;
    public final PrivateMediaAdapter.PhotoViewHolder holder;
    public final int position;

    @Override
    public boolean onLongClick(View v) {
        // A long press always starts a fresh selection. The empty list makes toggleSelection add
        // this item.
        // An open selection ends first, taking its marks and its mode with it.
        if (this.adapter.actionMode != null) {
            this.adapter.actionMode.finish();
        }
        // The list is replaced rather than emptied, so anything still holding the previous list
        // keeps its contents.
        this.adapter.selectedItems = new ArrayList<>();
        this.adapter.selectedItems.clear();
        this.adapter.toggleSelection(this.holder, this.position);
        this.adapter.inSelectionMode = true;
        // The cast assumes the adapter's context is a LockscreenActivity. Any other context throws
        // ClassCastException here.
        this.adapter.actionMode = ((LockscreenActivity) this.adapter.context).startSupportActionMode(this.adapter.actionCallback);
        // Returning true consumes the press, so no plain click is fired after it.
        return true;
    }

    public PrivateMediaLongClickListener(PrivateMediaAdapter adapter, PrivateMediaAdapter.PhotoViewHolder holder, int itemPosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = itemPosition;
    }
}
