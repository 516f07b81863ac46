/*
 * Handles a tap on one inner album cell. In selection mode the tap toggles that cell's item.
 * Otherwise it publishes the adapter's list and the tapped index to SlideShowActivity's static
 * fields, starts that activity, and shows an ad when one is loaded. The holder and position are
 * the ones captured at bind time.
 */
package app.gallery.album;

import android.content.Intent;
import android.view.View;

import com.melneNix.gallery.activitys.SlideShowActivity;

public class InnerAlbumClickListener implements View.OnClickListener {

    public final InnerAlbumAdapter adapter;
    public final InnerAlbumAdapter.InnerAlbumHolder holder;
    public final int position;

    public InnerAlbumClickListener(InnerAlbumAdapter adapter, InnerAlbumAdapter.InnerAlbumHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // The view tag must hold an Integer. The tag, not the captured position, sets the
        // slideshow start index.
        int p = (int) view.getTag();

        // selecting is read at tap time, so the same listener switches its behaviour as selection
        // mode starts and ends.
        if (adapter.selecting) {
            adapter.toggleSelection(holder, position);
        } else {
            // The slideshow gets the adapter's own list through static fields before it starts.
            SlideShowActivity.imageList = adapter.items;
            SlideShowActivity.currentIndex = p;
            Intent intent = new Intent(adapter.activity, SlideShowActivity.class);
            adapter.activity.startActivity(intent);
            if (holder.adLoader != null && holder.adLoader.isLoaded()) {
                holder.adLoader.show();
            }
        }
    }
}
