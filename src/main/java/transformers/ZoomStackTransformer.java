/*
 * Scales visible pages by a signed offset, so the two sides change in opposite directions.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages stay centred: the leaving page shrinks away, the coming page shrinks down from large. */
public class ZoomStackTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        // Scale is 1 + position: -0.5 gives 0.5 and 0.5 gives 1.5; the page is hidden beyond 0.95
        // either way.
        ZoomFadeTransformer.centre(page, position, 1 + position, position < -0.95f || position > 0.95f ? 0 : 1);
    }
}
