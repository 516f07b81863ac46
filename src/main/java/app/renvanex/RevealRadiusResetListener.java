/*
 * When an animation ends, sets the widget's reveal radius to Float.MAX_VALUE, the value the
 * Material circular-reveal code treats as its invalid radius, so the widget is no longer clipped
 * to a circle. The behavior argument is not stored.
 */
package app.renvanex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealRadiusResetListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget fab;

    public RevealRadiusResetListener(FabTransformationBehavior behavior, CircularRevealWidget fab) {
        this.fab = fab;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Field radius is set to Float.MAX_VALUE, then the modified info is passed back through
        // setRevealInfo.
        CircularRevealWidget.RevealInfo revealInfo = fab.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        fab.setRevealInfo(revealInfo);
    }

}
