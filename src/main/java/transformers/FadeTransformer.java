/*
 * Holds visible pages still and sets their alpha from their offset.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The pages stay in place and cross-fade. */
public class FadeTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        // Translating by minus width times position cancels the pager's scroll, keeping the page
        // still.
        page.setTranslationX(-page.getWidth() * position);
        // Alpha drops linearly: position 0.25 gives 0.75.
        page.setAlpha(1 - Math.abs(position));
    }
}
