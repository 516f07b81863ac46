/*
 * Shrinks and fades pages as they leave the centre while keeping them close to it.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Zoom out: pages leaving the centre shrink to 85% and fade to 65%. */
public class ZoomTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.65f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        // The floor of 0.85 is reached at |position| 0.15, so scale and alpha change only in that
        // first stretch.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = page.getHeight() * (1 - scale) / 2;
        float horzMargin = page.getWidth() * (1 - scale) / 2;
        // Nudges the shrunk page back toward the centre by its horizontal margin less half its
        // vertical margin.
        page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Maps scale 0.85..1 to alpha 0.65..1; scale 0.9 gives 0.65 + 1/3 x 0.35 ≈ 0.77.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
