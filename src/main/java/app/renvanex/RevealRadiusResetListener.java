package app.renvanex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

import i5.d_2;

/**
 * Resets the reveal info once the animation has ended.
 */
public class RevealRadiusResetListener extends AnimatorListenerAdapter {

    public final d_2 fab;

    public RevealRadiusResetListener(FabTransformationBehavior behavior, d_2 fab) {
        this.fab = fab;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Field c is set to Float.MAX_VALUE, then the modified info is passed back through
        // setRevealInfo.
        d_2.e_2 revealInfo = fab.getRevealInfo();
        revealInfo.c = Float.MAX_VALUE;
        fab.setRevealInfo(revealInfo);
    }

}
