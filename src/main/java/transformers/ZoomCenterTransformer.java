/*
 * Scales visible pages by their closeness to the centre through the shared centre helper.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages stay centred and shrink to nothing as they move one page away. */
public class ZoomCenterTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        // Scale is 1 - |position|; alpha snaps to 0 past 0.95, so a nearly vanished page is not
        // shown.
        ZoomFadeTransformer.centre(page, position, 1 - Math.abs(position), Math.abs(position) > 0.95f ? 0 : 1);
    }
}
