/*
 * Shows an overlay drawable on a circular-reveal widget only while an animation runs: it sets the
 * drawable when the animator starts and clears it with null when it ends. The behavior passed to
 * the constructor is not stored.
 */
package app.renvanex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealOverlayListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget fab;
    public final Drawable overlayDrawable;

    public RevealOverlayListener(FabTransformationBehavior behavior, CircularRevealWidget fab, Drawable overlayDrawable) {
        this.fab = fab;
        this.overlayDrawable = overlayDrawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fab.setCircularRevealOverlayDrawable(overlayDrawable);
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the overlay is removed either way.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        fab.setCircularRevealOverlayDrawable(null);
    }

}
