package app.gallery.album;

import android.view.View;

import com.melneNix.gallery.activitys.InnerPhotoAlubActivity;

import java.util.ArrayList;

import app.media.MediaItem;

public class PhotoLongClickListener implements View.OnLongClickListener {
    public final InnerPhotoAdapter adapter;
    public final InnerPhotoAdapter.PhotoViewHolder holder;
    public final int position;


    public PhotoLongClickListener(InnerPhotoAdapter adapter, InnerPhotoAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public boolean onLongClick(View view) {

        // intialize the selectedItems
        adapter.selectedItems = new ArrayList<MediaItem>();
        adapter.toggleSelection(holder, position);
        // The flag is set after the toggle, so that first toggle runs while selecting is still in
        // its earlier state.
        adapter.selecting = true;
        // Start the action mode for the selection
        adapter.actionMode = ((InnerPhotoAlubActivity) adapter.activity).v(adapter.actionCallback);
        return true;
    }
}
