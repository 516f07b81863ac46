package listeners;

import androidx.viewpager.widget.ViewPager;

import com.melneNix.gallery.activitys.SlideShowActivity;

/**
 * Page callbacks for the slideshow pager.
 */
public class SlidePageChangeListener implements ViewPager.i_2 {
    public final SlideShowActivity activity;

    public SlidePageChangeListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void b(int position) {
        // Details are refreshed for each new position.
        activity.showDetails();
    }

    @Override
    public void c(int state) {
        // The state value becomes the index that AutoSlideRunnable returns to when a slideshow
        // stops.
        SlideShowActivity.currentIndex = state;
    }
}
