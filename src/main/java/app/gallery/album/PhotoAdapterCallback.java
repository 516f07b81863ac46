/*
 * Lets a DeleteItemsTask report back to a PhotoAdapter. translate ignores its key, clears the
 * adapter's selection, finishes the shared static action mode, rebinds every row and returns null.
 */
package app.gallery.album;

import app.media.DeleteItemsTask;

import java.util.ArrayList;

public class PhotoAdapterCallback implements DeleteItemsTask.Messenger {
    public final PhotoAdapter adapter;

    public PhotoAdapterCallback(PhotoAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public String translate(String key) {
        adapter.selecting = false;
        adapter.selectedItems = new ArrayList();
        adapter.selectedItems.clear();
        if (PhotoAdapter.actionMode != null) {

            PhotoAdapter.actionMode.finish();
        }

        adapter.notifyDataSetChanged();
        return null;
    }
}
