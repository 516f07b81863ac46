package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The left page slides off while the next page waits in place underneath it. */
public class StackTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position > 0 && position <= 1) {
            // For a page to the right, this cancels the scroll so it stays put; every other page,
            // the left one included, gets no offset and slides normally.
            page.setTranslationX(-page.getWidth() * position);
        } else {
            page.setTranslationX(0);
        }
    }
}
