package listeners;

import androidx.viewpager.widget.ViewPager;

import com.melneNix.gallery.activitys.SlideShowActivity;

/**
 * Page callbacks for the slideshow pager.
 */
public class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final SlideShowActivity activity;

    public SlidePageChangeListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Details are refreshed each time the pager starts, settles or stops a scroll.
        activity.showDetails();
    }

    @Override
    public void onPageSelected(int position) {
        // The selected page becomes the index that AutoSlideRunnable returns to when a slideshow
        // stops.
        SlideShowActivity.currentIndex = position;
    }
}
