/*
 * Handles a tap on one private media tile. In selection mode it toggles that tile's mark through
 * the adapter. Otherwise it puts the adapter's item list and the tile's tag index into
 * SlideShowActivity's static fields and starts that activity. Holder and position are fixed when
 * the listener is built, so each bind needs a new listener.
 */
package app.gallery.album;

import android.content.Intent;
import android.view.View;

import com.melneNix.gallery.activitys.SlideShowActivity;

public class PrivateMediaClickListener implements View.OnClickListener {
    public final PrivateMediaAdapter adapter;
    public final PrivateMediaAdapter.PhotoViewHolder holder;
    public final int position;

    @Override
    public void onClick(View v) {
        try {
            // The slideshow index comes from the view's tag, set during bind. A missing or
            // non-Integer tag throws, and the exception is only printed.
            int i = ((Integer) v.getTag()).intValue();
            // The tag cast above runs first, so a bad tag stops even a selection toggle.
            if (this.adapter.inSelectionMode) {
                this.adapter.toggleSelection(this.holder, this.position);
                return;
            }
            // The slideshow reads these statics, so they must be set before startActivity. The
            // list reference is shared with the adapter.
            SlideShowActivity.imageList = this.adapter.items;
            SlideShowActivity.currentIndex = i;
            Intent intent = new Intent(this.adapter.context, SlideShowActivity.class);
            // Required when starting an activity from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PrivateMediaClickListener(PrivateMediaAdapter adapter, PrivateMediaAdapter.PhotoViewHolder holder, int itemPosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = itemPosition;
    }
}
