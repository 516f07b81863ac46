/*
 * Turns visible pages in 3D by their offset while the pager slides them, and resets pages out of
 * range.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The two pages turn as two faces of a cube, hinged on their shared edge. */
public class CubeTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setRotationY(0);
            return;
        }
        // A left page turns on its right edge and a right page on its left edge; -0.5 gives -45
        // degrees.
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90 * position);
    }
}
