/*
 * Spins visible pages in place and hides those past the half turn.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The page flips about its vertical axis in place; the back half of the turn is not shown. */
public class FlipTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setVisibility(View.INVISIBLE);
            return;
        }
        page.setTranslationX(-page.getWidth() * position);
        page.setRotationY(180 * position);
        // Past 0.5 the page is rotated beyond 90 degrees and would show its mirrored back, so it
        // is hidden.
        page.setVisibility(Math.abs(position) < 0.5f ? View.VISIBLE : View.INVISIBLE);
    }
}
