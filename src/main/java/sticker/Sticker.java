/*
 * Base for drawable stickers. Subclasses give the unscaled size and draw in their own coordinates,
 * and the shared matrix maps those coordinates onto the view. Scale, bounds and hit tests all
 * derive from that one matrix, so moving or zooming a sticker means changing only the matrix.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One item on the text sticker view: its content is drawn through {@link #matrix}, which holds
 * the sticker's position and zoom on the view.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** The current zoom factor (1 = original size). */
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X and MSKEW_Y form the mapped x unit vector, so its length is the zoom even under
        // rotation: scale 2 turned 90 degrees gives 0 and 2, hence 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** The sticker's rectangle on the view. */
    public RectF getBounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // mapRect returns the axis-aligned box around the mapped corners, so a rotated sticker's
        // bounds are larger than its drawn area; e.g. 100 x 50 scaled 2 and moved by (10, 20)
        // gives (10, 20, 210, 120).
        matrix.mapRect(bounds);
        return bounds;
    }

    /** Whether the view point (x, y) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, so such a sticker is never hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The point is taken back into the sticker's own coordinates, where the edges count as
        // inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
