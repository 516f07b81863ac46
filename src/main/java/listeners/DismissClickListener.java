/*
 * Click listener that closes the slideshow's transform-time dialog without starting playback;
 * SlideShowStartClickListener also dismisses it but starts the show.
 */
package listeners;

import android.view.View;

import com.melneNix.gallery.activitys.SlideShowActivity;

public class DismissClickListener implements View.OnClickListener {
    public final SlideShowActivity activity;

    public DismissClickListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.transformTimeDialog.dismiss();
    }
}
