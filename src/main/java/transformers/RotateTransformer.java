/*
 * Tilts each visible page by its offset and resets the tilt on pages out of range.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Slide with the page tilting up to 15 degrees about its bottom centre. */
public class RotateTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 15f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setRotation(0);
            return;
        }
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        // Rotation is proportional: position 0.5 gives 7.5 degrees about the bottom centre, and -1
        // gives -15.
        page.setRotation(MAX_ROTATION * position);
    }
}
