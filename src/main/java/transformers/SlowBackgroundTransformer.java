/*
 * Shifts a page's direct children against the scroll to create parallax, while the page itself
 * moves with the pager.
 */
package transformers;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/** Parallax: the page moves at full speed while its content moves at half speed behind it. */
public class SlowBackgroundTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Pages that are not groups have no children to shift and are left alone.
        if (!(page instanceof ViewGroup)) {
            return;
        }
        // E.g. width 1000 at position 0.5 moves the children by -250; out of range they return to
        // 0.
        float offset = position < -1 || position > 1 ? 0 : -position * page.getWidth() * 0.5f;
        ViewGroup group = (ViewGroup) page;
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setTranslationX(offset);
        }
    }
}
