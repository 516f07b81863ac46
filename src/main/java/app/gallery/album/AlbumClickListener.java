/*
 * Handles a tap on an album tile. In selection mode the tap toggles that tile's selection;
 * otherwise it opens the album's photo screen.
 */
package app.gallery.album;

import android.content.Intent;
import android.view.View;

import com.melneNix.gallery.activitys.InnerPhotoAlubActivity;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final String albumName;
    public final AlbumAdapter.AlbumViewHolder holder;
    public final int position;

    public AlbumClickListener(AlbumAdapter folderAdapter, AlbumAdapter.AlbumViewHolder folderViewHolder, int i, String str) {
        this.adapter = folderAdapter;
        this.holder = folderViewHolder;
        this.position = i;
        this.albumName = str;
    }

    @Override 
    public void onClick(View view) {
        if (this.adapter.selectionMode) {
            this.adapter.toggleSelection(this.holder, this.position);
            return;
        }
        // The photo list travels through a static field on the target activity, looked up by album
        // name. It must be set before startActivity so the new screen can read it.
        InnerPhotoAlubActivity.photoItems = AlbumAdapter.folderPhotos.get(this.albumName);
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, InnerPhotoAlubActivity.class));
    }
}
