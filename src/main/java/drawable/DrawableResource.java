/*
 * Wraps a Drawable as a Glide resource. When the drawable has a constant state, get returns a new
 * drawable built from it, so callers do not share per-instance settings such as bounds; otherwise
 * get returns the wrapped drawable itself. initialize prepares the bitmap behind a BitmapDrawable,
 * or the first frame of a GifDrawable, for drawing, and leaves any other drawable alone.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        // A null drawable fails here with the message "Argument must not be null".
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    @NonNull
    public T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        T current = drawable;
        Bitmap bitmap;
        if (current instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) current;
            bitmap = bitmapDrawable.getBitmap();
        } else if (current instanceof GifDrawable) {
            GifDrawable sequenceDrawable = (GifDrawable) current;
            bitmap = sequenceDrawable.getFirstFrame();
        } else {
            return;
        }
        bitmap.prepareToDraw();
    }
}
