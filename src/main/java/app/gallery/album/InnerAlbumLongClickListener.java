/*
 * Starts selection on a long press. Any open mode is finished, a fresh selection holding just the
 * pressed item is built, and the host activity starts a support action mode with the adapter's
 * callback, storing the mode on the adapter. The adapter's activity must be an
 * InnerPhotoAlubActivity, or the cast throws.
 */
package app.gallery.album;

import android.view.View;

import com.melneNix.gallery.activitys.InnerPhotoAlubActivity;

import java.util.ArrayList;

import app.media.MediaItem;

public class InnerAlbumLongClickListener implements View.OnLongClickListener {
    public final InnerAlbumAdapter adapter;
    public final InnerAlbumAdapter.InnerAlbumHolder holder;
    public final int position;


    public InnerAlbumLongClickListener(InnerAlbumAdapter adapter, InnerAlbumAdapter.InnerAlbumHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public boolean onLongClick(View view) {

        // An open selection ends first, taking its marks and its mode with it.
        if (adapter.actionMode != null) {
            adapter.actionMode.finish();
        }
        // intialize the selectedItems
        adapter.selectedItems = new ArrayList<MediaItem>();
        adapter.toggleSelection(holder, position);
        // The flag is set after the toggle, so that first toggle runs while selecting is still in
        // its earlier state.
        adapter.selecting = true;
        // Start the action mode for the selection
        adapter.actionMode = ((InnerPhotoAlubActivity) adapter.activity).startSupportActionMode(adapter.actionCallback);
        // Returning true consumes the press, so the view's click listener does not also fire.
        return true;
    }
}
