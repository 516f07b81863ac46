/*
 * Shows one image sticker on a full-frame view and lets the user move, resize or delete it. The
 * picture's placement lives in stickerMatrix, which is also the ImageView's image matrix.
 * onSizeChanged centres it once, onTouchEvent rewrites it during a gesture from the snapshot taken
 * at ACTION_DOWN, and onDraw adds the edit frame from the same mapped bounds. The mode chosen at
 * ACTION_DOWN decides what later moves do until the gesture ends.
 */
package stickerimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * An image sticker over the whole frame: the picture sits in the middle at a third of the frame
 * width and is dragged by touch. In edit mode it shows a frame with a red delete handle (top left)
 * and a cyan resize handle (bottom right). Touches beside the picture are left to the views beneath.
 */
public class StickerImageView extends ImageView {
    /**
     * Gesture mode, chosen on ACTION_DOWN and cleared by any action other than down or move.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int RESIZE = 2;

    /** Told about the user's operations on the sticker. */
    public interface StickerOperationListener {
        /**
         * Called after the view has already removed itself from its parent.
         */
        default void onDeleteClick() {
        }
    }

    private StickerOperationListener operationListener;
    private final Matrix stickerMatrix = new Matrix();
    /**
     * Snapshot of stickerMatrix at ACTION_DOWN; every move starts again from it, so errors do not
     * add up over many events.
     */
    private final Matrix downMatrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private boolean inEdit;
    /**
     * Set after the first centring, so later size changes keep the user's placement.
     */
    private boolean placed;
    private int mode = NONE;
    private float downX, downY, downDistance;

    public StickerImageView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(handleRadius / 6);
        framePaint.setColor(Color.WHITE);
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The picture's rectangle on the frame. */
    private RectF getStickerBounds() {
        Drawable drawable = getDrawable();
        // With no drawable, the rectangle shrinks to a point at the matrix origin.
        RectF bounds = new RectF(0, 0, drawable == null ? 0 : drawable.getIntrinsicWidth(), drawable == null ? 0 : drawable.getIntrinsicHeight());
        stickerMatrix.mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable drawable = getDrawable();
        if (!placed && drawable != null && w > 0 && drawable.getIntrinsicWidth() > 0) {
            placed = true;
            // E.g. a 900 x 1200 frame and a 600 x 400 drawable give scale 0.5 and a 300 x 200
            // picture, translated by (300, 500) to sit in the middle.
            float scale = w / 3f / drawable.getIntrinsicWidth();
            stickerMatrix.setScale(scale, scale);
            stickerMatrix.postTranslate((w - drawable.getIntrinsicWidth() * scale) / 2, (h - drawable.getIntrinsicHeight() * scale) / 2);
            setImageMatrix(stickerMatrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            RectF bounds = getStickerBounds();
            // Drawn after super.onDraw so that the frame and handles lie over the picture.
            canvas.drawRect(bounds, framePaint);
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(bounds.left, bounds.top, handleRadius, handlePaint);
            handlePaint.setColor(Color.CYAN);
            canvas.drawCircle(bounds.right, bounds.bottom, handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF bounds = getStickerBounds();
                // The delete handle is tested first, so where both handles overlap on a tiny
                // picture, a touch deletes.
                if (inEdit && Math.hypot(x - bounds.left, y - bounds.top) <= handleRadius) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && Math.hypot(x - bounds.right, y - bounds.bottom) <= handleRadius) {
                    mode = RESIZE;
                    // Distance from the resize handle to the picture centre at touch-down; the
                    // later scale is measured against it.
                    downDistance = (float) Math.hypot(x - bounds.centerX(), y - bounds.centerY());
                } else if (bounds.contains(x, y)) {
                    mode = DRAG;
                    setInEdit(true);
                } else {
                    mode = NONE;
                    // Returning false on ACTION_DOWN means this gesture's later events are not
                    // sent here, so views beneath receive them.
                    return false;
                }
                downX = x;
                downY = y;
                downMatrix.set(stickerMatrix);
                return true;
            case MotionEvent.ACTION_MOVE:
                stickerMatrix.set(downMatrix);
                if (mode == DRAG) {
                    stickerMatrix.postTranslate(x - downX, y - downY);
                } else if (mode == RESIZE && downDistance > 0) {
                    RectF start = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
                    downMatrix.mapRect(start);
                    // E.g. a finger 100 px from the centre at down and 150 px from it now gives
                    // scale 1.5 about the unchanged centre; downDistance > 0 avoids dividing by
                    // zero.
                    float scale = (float) Math.hypot(x - start.centerX(), y - start.centerY()) / downDistance;
                    stickerMatrix.postScale(scale, scale, start.centerX(), start.centerY());
                }
                setImageMatrix(stickerMatrix);
                invalidate();
                return true;
            default:
                mode = NONE;
                return true;
        }
    }
}
