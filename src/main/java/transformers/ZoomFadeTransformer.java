/*
 * Keeps pages centred and ties both scale and alpha to distance; centre is also used by the other
 * centred zoom transformers.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages stay centred, shrinking and fading out as they move one page away. */
public class ZoomFadeTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        // Scale and alpha are both 1 - |position|, e.g. 0.25 gives 0.75.
        centre(page, position, 1 - Math.abs(position), 1 - Math.abs(position));
    }

    /** Holds the page in the middle of the pager and shows it at this scale (from its centre) and alpha. */
    static void centre(View page, float position, float scale, float alpha) {
        // Cancels the pager's scroll so the page stays centred; the pivot is its middle, so it
        // shrinks in place.
        page.setTranslationX(-page.getWidth() * position);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(alpha);
    }
}
