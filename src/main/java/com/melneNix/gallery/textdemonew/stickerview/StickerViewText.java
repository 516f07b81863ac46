/*
 * Keeps a list of stickers drawn over the frame layout's children and runs a small touch state
 * machine over them. ACTION_DOWN picks the mode: ZOOM_WITH_ICON on the selected sticker's corner
 * circle, DRAG on the topmost sticker under the finger, or NONE with the event left unhandled.
 * Later moves rebuild the sticker's matrix from the copy saved at the start of the gesture, so
 * changes do not build up across events. A drag that stays within the touch slop counts as a tap,
 * and two quick taps on one sticker fire the double-tap listener.
 */
package com.melneNix.gallery.textdemonew.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

import sticker.Sticker;

/**
 * Holds the text stickers over the photo. A touch on a sticker selects it and drags it; two
 * fingers, or one finger on the corner icon, zoom it; a double tap reports the sticker to
 * {@link #doubleTapListener}. Touches beside every sticker are left to the views beneath.
 */
public class StickerViewText extends FrameLayout {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int ZOOM_WITH_ICON = 3;

    public interface OnZoomListener {
        void onZoomFinished(Sticker sticker);
    }

    public interface OnDoubleTapListener {
        void onDoubleTapped(Sticker sticker);
    }

    public OnZoomListener zoomListener;
    public OnDoubleTapListener doubleTapListener;
    /**
     * Drawing order: the last entry is drawn on top and is found first by findSticker.
     */
    private final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * The selected sticker, which gets the frame and corner icon and receives drags and zooms.
     * Null means nothing is selected.
     */
    private Sticker currentSticker;
    private boolean showBorder = true;
    private boolean showIcons = true;
    private boolean exporting;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the corner icon, 12 dp in pixels. It sets both the drawn circle and the touch area
     * checked by onIcon.
     */
    private final float iconRadius;
    /**
     * The sticker's matrix at the start of the current gesture. Every move and zoom starts again
     * from it.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * The fixed point of a zoom: the sticker centre for an icon zoom, or the midpoint of the two
     * fingers.
     */
    private final PointF zoomCenter = new PointF();
    private int mode = NONE;
    /**
     * The press position, and the finger distance that corresponds to a zoom scale of 1.
     */
    private float downX, downY, downDistance;
    /**
     * Set once a drag passes the touch slop or a zoom changes the scale, so that ACTION_UP does
     * not count a tap.
     */
    private boolean moved;
    /**
     * The sticker and time of the previous single tap, used to detect a double tap.
     */
    private Sticker lastTapSticker;
    private long lastTapTime;

    public StickerViewText(Context context) {
        this(context, null);
    }

    public StickerViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        iconPaint.setColor(Color.WHITE);
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Adds the sticker in the middle of the view (narrowed to fit) and selects it. */
    public void addSticker(Sticker sticker, int position) {
        // The scale only ever narrows. A 2000-wide sticker in a 1000-wide view gets 0.45, while a
        // 300-wide one keeps 1. If the view has no width yet, the scale is 0.
        float scale = Math.min(1f, 0.9f * getWidth() / sticker.getWidth());
        // The reset drops any earlier transform, so re-adding a sticker puts it back in the
        // middle.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        // Centres the scaled size. A 2000 by 400 sticker at 0.45 becomes 900 by 180, and in a 1000
        // by 800 view it sits at 50, 310.
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        // It is appended last, so the new sticker is drawn on top and wins hit tests.
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void refreshStickers() {
        invalidate();
    }

    /** With {@code true}, takes the current sticker out of edit mode (no selection, no frame). */
    public void j(boolean clearSelection) {
        if (clearSelection) {
            currentSticker = null;
            invalidate();
        }
    }

    public boolean getShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        // Takes effect at the next draw; unlike setExporting, it does not invalidate.
        this.showBorder = showBorder;
    }

    public boolean getShowIcons() {
        return showIcons;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    /** While exporting, the selection frame and icon are not drawn. */
    public void setExporting(boolean exporting) {
        this.exporting = exporting;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Stickers are drawn after the children, so they cover them. The frame and icon are drawn
        // last, over every sticker.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null && !exporting) {
            RectF bounds = currentSticker.getBounds();
            if (showBorder) {
                canvas.drawRect(bounds, borderPaint);
            }
            if (showIcons) {
                // The icon sits on the bottom-right corner of the bounds, the same spot onIcon
                // tests.
                canvas.drawCircle(bounds.right, bounds.bottom, iconRadius, iconPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // The icon is tested before any sticker, so a press on it zooms the selected
                // sticker even when another sticker lies under the finger.
                if (currentSticker != null && showIcons && onIcon(currentSticker.getBounds(), x, y)) {
                    RectF bounds = currentSticker.getBounds();
                    zoomCenter.set(bounds.centerX(), bounds.centerY());
                    // The distance from the centre to the finger at the press. Moving twice as far
                    // out later doubles the sticker's size.
                    downDistance = (float) Math.hypot(x - zoomCenter.x, y - zoomCenter.y);
                    mode = ZOOM_WITH_ICON;
                } else {
                    Sticker touched = findSticker(x, y);
                    if (touched == null) {
                        mode = NONE;
                        // Returning false lets the touch reach the views beneath, and the rest of
                        // this gesture is not delivered here. The current selection is left as it
                        // was.
                        return false;
                    }
                    currentSticker = touched;
                    mode = DRAG;
                }
                downX = x;
                downY = y;
                // Saved for every mode, so that moves and zooms start from the state at the press.
                downMatrix.set(currentSticker.matrix);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to ZOOM about the midpoint of pointers 0 and 1,
                // replacing a drag or icon zoom in progress.
                if (currentSticker != null && event.getPointerCount() >= 2) {
                    zoomCenter.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downDistance = pointerDistance(event);
                    downMatrix.set(currentSticker.matrix);
                    mode = ZOOM;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Translation follows the finger even inside the slop. The slop only decides
                    // whether the release counts as a tap.
                    if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        moved = true;
                    }
                    // Restoring downMatrix and then translating by the total offset keeps the move
                    // absolute: a 30-pixel drag ends exactly 30 pixels from where it started.
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(x - downX, y - downY);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    zoomTo(pointerDistance(event));
                } else if (mode == ZOOM_WITH_ICON) {
                    zoomTo((float) Math.hypot(x - zoomCenter.x, y - zoomCenter.y));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of the two fingers ends the zoom and reports it. Moves after that do
                // nothing, because the mode is NONE until a new press.
                if (mode == ZOOM) {
                    finishZoom();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // An icon zoom reports on release. A two-finger zoom has already reported at
                // POINTER_UP.
                if (mode == ZOOM_WITH_ICON) {
                    finishZoom();
                } else if (mode == DRAG && !moved) {
                    onTap(event.getEventTime());
                }
                mode = NONE;
                return true;
            // ACTION_CANCEL and other actions end the gesture with no tap and no zoom report.
            default:
                mode = NONE;
                return true;
        }
    }

    private void onTap(long time) {
        // Both taps must be on the same sticker. With a 300 ms timeout, taps at 1000 and 1250 ms
        // are a double tap, while taps at 1000 and 1400 ms start a new first tap.
        if (lastTapSticker == currentSticker && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            // Clearing it makes a third quick tap start a new pair instead of firing again.
            lastTapSticker = null;
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTapped(currentSticker);
            }
        } else {
            lastTapSticker = currentSticker;
            lastTapTime = time;
        }
    }

    private void zoomTo(float distance) {
        // A zero starting distance, such as the finger right on the centre or both fingers
        // together, skips the zoom rather than divide by zero.
        if (downDistance > 0) {
            // Uniform scale about zoomCenter: a starting distance of 100 and a current one of 150
            // give 1.5 times the press-time matrix.
            float scale = distance / downDistance;
            currentSticker.matrix.set(downMatrix);
            currentSticker.matrix.postScale(scale, scale, zoomCenter.x, zoomCenter.y);
            moved = true;
        }
    }

    private void finishZoom() {
        mode = NONE;
        if (zoomListener != null) {
            zoomListener.onZoomFinished(currentSticker);
        }
    }

    private boolean onIcon(RectF bounds, float x, float y) {
        // A circular hit area of iconRadius around the bottom-right corner, matching the drawn
        // icon.
        return Math.hypot(x - bounds.right, y - bounds.bottom) <= iconRadius;
    }

    private Sticker findSticker(float x, float y) {
        // The search runs from the end, so the topmost of overlapping stickers is picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float pointerDistance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
