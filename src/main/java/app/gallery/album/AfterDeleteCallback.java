/*
 * Resets the inner album's selection after a DeleteItemsTask reports back, ends any open action
 * mode, flags AlbumFragment for a refresh, and shows the empty-state layout once no items remain.
 */
package app.gallery.album;

import android.view.View;

import com.melneNix.gallery.activitys.InnerPhotoAlubActivity;

import java.util.ArrayList;

import app.gallery.ui.AlbumFragment;
import app.media.DeleteItemsTask;
import app.media.MediaItem;

public class AfterDeleteCallback implements DeleteItemsTask.Messenger {

    public final InnerAlbumAdapter adapter;


    public AfterDeleteCallback(InnerAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The incoming message is never read and null is always returned; only the side effects on the
     * shared adapter matter.
     */
    @Override
    public String translate(String msg) {
        adapter.selecting = false;
        adapter.selectedItems = new ArrayList<MediaItem>();
        adapter.selectedItems.clear();
        if (adapter.actionMode != null)
            adapter.actionMode.finish();

        adapter.notifyDataSetChanged();
        AlbumFragment.needsRefresh = true;
        if (adapter.items.size() == 0) {

            InnerPhotoAlubActivity.noItemFoundLayout.setVisibility(View.VISIBLE);
        }
        return null;
    }
}
