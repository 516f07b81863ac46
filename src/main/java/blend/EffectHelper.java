/*
 * Produces effect results for the editor and puts them on screen. blend copies the photo and
 * paints one full-size rectangle over the copy, coloured by a solid paint or a gradient shader and
 * mixed in by a Porter-Duff mode. applyFilter runs a FilterFactory look through the activity's
 * filter processor. Both paths end in showResult, which stores the bitmap as the activity's
 * processed image. getThumbnail caches a 96-pixel-wide copy for the list rows.
 */
package blend;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import filter.FilterFactory;
import filter.FilterFactory.FilterType;

/**
 * The editor's shared effect helper: it blends colour layers into the photo, applies effect-list
 * looks, shows a result with the magic mark, and keeps the small photo copy the lists show.
 */
public class EffectHelper {
    /** Overlay shapes for blend(): one colour, or a gradient of the given colours. */
    public static final int SOLID = 0;
    public static final int GRADIENT_DOWN = 1;
    public static final int GRADIENT_ACROSS = 2;
    public static final int GRADIENT_DIAGONAL = 3;
    public static final int RADIAL = 4;
    public static final int SWEEP = 5;

    private static final int THUMBNAIL_WIDTH = 96;

    public final MainEditActivity activity;
    /**
     * Made on first request and then kept, so a later change of the original photo does not
     * refresh it.
     */
    public Bitmap thumbnail;

    public EffectHelper(MainEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new bitmap: the photo with a colour layer drawn over it in the given blend mode.
     * The photo itself is left as it was.
     */
    public Bitmap blend(Bitmap photo, int shape, int[] colors, PorterDuff.Mode mode) {
        int w = photo.getWidth(), h = photo.getHeight();
        // The copy is a mutable ARGB_8888 bitmap so that a Canvas can draw into it, and the
        // caller's bitmap is never drawn on.
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(mode));
        switch (shape) {
            case GRADIENT_DOWN:
                // The gradient shaders spread the colours evenly (null positions) and clamp past
                // their ends. They need at least two colours.
                paint.setShader(new LinearGradient(0, 0, 0, h, colors, null, Shader.TileMode.CLAMP));
                break;
            case GRADIENT_ACROSS:
                paint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
                break;
            case GRADIENT_DIAGONAL:
                paint.setShader(new LinearGradient(0, 0, w, h, colors, null, Shader.TileMode.CLAMP));
                break;
            case RADIAL:
                // The radius is three quarters of the longer side. For a 400 by 300 photo it
                // reaches 300 pixels, so the corners, 250 pixels from the centre, stop short of
                // the last colour.
                paint.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(w, h) * 0.75f, colors, null,
                        Shader.TileMode.CLAMP));
                break;
            case SWEEP:
                paint.setShader(new SweepGradient(w / 2f, h / 2f, colors, null));
                break;
            default:
                // Any other shape value, SOLID included, uses only the first colour. An empty
                // array throws ArrayIndexOutOfBoundsException.
                paint.setColor(colors[0]);
                break;
        }
        // One rectangle covers the whole bitmap, so the mode decides how every pixel mixes with
        // the layer.
        new Canvas(out).drawRect(0, 0, w, h, paint);
        return out;
    }

    /** Applies a FilterFactory look to the photo and shows it. */
    public void applyFilter(FilterType type) {
        // This always starts from originalBitmap, so a new look replaces an earlier effect instead
        // of stacking on it.
        showResult(activity.filterProcessor.applyFilter(activity.originalBitmap,
                FilterFactory.createFilter(activity, type)));
    }

    /** Shows an effect result in the editor and marks the photo as changed by an effect. */
    public void showResult(Bitmap result) {
        activity.processedBitmap = result;
        activity.mainImageView.setImageBitmap(result);
        activity.magicButton.setVisibility(View.VISIBLE);
    }

    /** A small copy of the photo for the list items, made once. */
    public Bitmap getThumbnail() {
        Bitmap photo = activity.originalBitmap;
        if (thumbnail == null && photo != null) {
            // The height keeps the aspect ratio using integer division and is at least 1. A 4000
            // by 3000 photo gives 3000 * 96 / 4000 = 72.
            int h = Math.max(1, photo.getHeight() * THUMBNAIL_WIDTH / photo.getWidth());
            thumbnail = Bitmap.createScaledBitmap(photo, THUMBNAIL_WIDTH, h, true);
        }
        return thumbnail;
    }
}
