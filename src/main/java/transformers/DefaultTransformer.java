/*
 * Sets no page property, so pages show only the pager's own scroll.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Plain slide: the pager's own scrolling moves the pages, nothing else changes. */
public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
