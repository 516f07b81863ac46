/*
 * Fades pages by their distance from the centre while the pager slides them normally.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Slide with the pages fading to 40% as they move one page away; pages further off are hidden. */
public class AlphaTransformer implements ViewPager.PageTransformer {
    private static final float MIN_ALPHA = 0.4f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else {
            // The alpha is linear in distance: position 0.5 gives 0.4 + 0.6 x 0.5 = 0.7.
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
        }
    }
}
