/*
 * Resets the media adapter's selection once a delete task reports back through translate, and sets
 * a static flag so the album view refreshes.
 */
package app.gallery.album;

import app.gallery.ui.AlbumFragment;
import app.media.DeleteItemsTask;

import androidx.appcompat.view.ActionMode;

import java.util.ArrayList;

/**
 * Passed to DeleteItemsTask as its Messenger. It resets PrivateMediaAdapter's selection state.
 */
public class DeleteCompleteCallback implements DeleteItemsTask.Messenger {
    public final PrivateMediaAdapter adapter;

    @Override
    public String translate(String itemLabel) {
        PrivateMediaAdapter target = this.adapter;
        target.inSelectionMode = false;
        // A fresh list replaces the old one, so a list still held by the delete task is not
        // emptied by this reset.
        target.selectedItems = new ArrayList<>();
        this.adapter.selectedItems.clear();
        ActionMode mode = this.adapter.actionMode;
        if (mode != null) {
            mode.finish();
        }

        this.adapter.notifyDataSetChanged();
        AlbumFragment.needsRefresh = true;
        // The label argument is ignored and null is always returned.
        return null;
    }

    public DeleteCompleteCallback(PrivateMediaAdapter adapter) {
        this.adapter = adapter;
    }
}
