/*
 * Redraws the given view on each animation frame by invalidating it; the behavior passed to the
 * constructor is not kept.
 */
package app.renvanex;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class InvalidateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public InvalidateListener(FabTransformationBehavior behavior, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }

}
