/*
 * Drives the slideshow one page per run. SlideShowStartClickListener posts it with a one-element
 * position array, and each run shows that page, then reposts itself on the activity's handler. The
 * activity's hideScheduled flag decides whether it keeps going. Once the flag is false, the next
 * run removes pending callbacks and returns the pager to SlideShowActivity.currentIndex.
 */
package listeners;

import com.melneNix.gallery.activitys.SlideShowActivity;

import java.util.ArrayList;

import app.media.MediaItem;

import util.AppUtils;

/**
 * Shows the page at positionHolder, then reposts itself after the delay from AppUtils.getInt for
 * "slide_transform_time".
 */
public class AutoSlideRunnable implements Runnable {
    public final SlideShowActivity activity;
    /**
     * One-element array, so the position survives between runs; each advancing run increments it
     * after showing that page.
     */
    public final int[] positionHolder;

    public AutoSlideRunnable(SlideShowActivity activity, int[] positionHolder) {
        this.activity = activity;
        this.positionHolder = positionHolder;
    }

    @Override
    public void run() {
        if (activity.hideScheduled) {
            activity.viewPager.setCurrentItem(positionHolder[0]);
            ArrayList<MediaItem> imageList = SlideShowActivity.imageList;
            // With no image list the runnable returns without reposting, so the slideshow stops.
            if (imageList == null) return;

            // With 3 images: the run at position 2 clears hideScheduled, reposts and moves to 3.
            // The next run then takes the else branch and returns to currentIndex.
            if (positionHolder[0] == imageList.size() - 1) {
                activity.hideScheduled = false;
                activity.handler.postDelayed(this, AppUtils.getInt(activity, "slide_transform_time", 0));
                positionHolder[0]++;
            } else {
                activity.handler.postDelayed(this, AppUtils.getInt(activity, "slide_transform_time", 0));
                positionHolder[0]++;
            }
        } else {
            activity.hideScheduled = false;
            activity.handler.removeCallbacks(activity.hideRunnable);
            activity.viewPager.setCurrentItem(SlideShowActivity.currentIndex);
        }
    }
}
