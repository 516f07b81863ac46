/*
 * Starts the slideshow. It closes the timing dialog, hides the toolbar and bottom menu, and
 * schedules an AutoSlideRunnable that starts at the current page after 200 ms.
 */
package listeners;

import android.os.Handler;
import android.view.View;

import com.melneNix.gallery.activitys.SlideShowActivity;

public class SlideShowStartClickListener implements View.OnClickListener {
    public final SlideShowActivity activity;

    public SlideShowStartClickListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.transformTimeDialog.dismiss();
        // While this flag stays true, AutoSlideRunnable keeps advancing pages.
        activity.hideScheduled = true;
        activity.bottomMenu.setVisibility(View.GONE);
        activity.toolbar.setVisibility(View.GONE);
        activity.controlsHidden = true;
        int currentPos = activity.viewPager.getCurrentItem();
        // A new Handler for each start. AutoSlideRunnable reposts on activity.handler and removes
        // hideRunnable from it, so both fields are replaced together.
        activity.handler = new Handler();
        // The array is shared with the runnable, which advances it between runs.
        int[] positionHolder = new int[1];
        positionHolder[0] = currentPos;
        activity.hideRunnable = new AutoSlideRunnable(activity, positionHolder);
        activity.handler.postDelayed(activity.hideRunnable, 200);
    }
}
