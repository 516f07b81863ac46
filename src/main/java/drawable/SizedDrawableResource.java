/*
 * Gives DrawableResource a Glide size estimate and a resource class, while recycle does nothing.
 */
package drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class SizedDrawableResource extends DrawableResource<Drawable> {
    public SizedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        // Counts four bytes per pixel and never returns less than 1. Example: 10 by 20 gives 800,
        // while a width of -1 with height 20 gives -80, which becomes 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // Returns the runtime class of the wrapped drawable.
        return (Class<Drawable>) drawable.getClass();
    }
}
