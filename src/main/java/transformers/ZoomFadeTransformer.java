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
        page.setTranslationX(-page.getWidth() * position);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(1 - Math.abs(position));
        page.setScaleY(1 - Math.abs(position));
        page.setAlpha(1 - Math.abs(position));
    }
}
