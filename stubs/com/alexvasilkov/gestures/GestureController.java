// Stand-in for com.alexvasilkov.gestures.GestureController: pinch and double-tap zoom and pan of an ImageView.
package com.alexvasilkov.gestures;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureController {

    /** The settings (getSettings() in the library). */
    public final m1.d_2 D = new m1.d_2();

    private final ImageView view;
    private final Matrix state = new Matrix();
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureController(ImageView view) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!D.t) {
                    return false;
                }
                zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return GestureController.this.view.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!D.w) {
                    return false;
                }
                if (zoom > 1f) {
                    reset();
                } else {
                    zoomTo(D.j, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!D.r || zoom <= 1f) {
                    return false;
                }
                state.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    public boolean onTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (zoom > 1f && view.getParent() != null) {
            // A zoomed image pans instead of letting the pager turn the page.
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    public void reset() {
        zoom = 1f;
        state.reset();
        apply();
    }

    private void zoomTo(float target, float focusX, float focusY) {
        float clamped = Math.max(1f, Math.min(D.i, target));
        state.postScale(clamped / zoom, clamped / zoom, focusX, focusY);
        zoom = clamped;
        if (zoom == 1f) {
            state.reset();
        }
        apply();
    }

    private void apply() {
        Drawable drawable = view.getDrawable();
        if (zoom == 1f || drawable == null || view.getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(state);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageMatrix(matrix);
    }
}
