/*
 * Click listener that forwards a tap to LockscreenActivity.onBackPressed, so the view acts like
 * the system back button.
 */
package listeners;

import android.view.View;

import com.melneNix.gallery.activitys.LockscreenActivity;

public class BackClickListener implements View.OnClickListener {
    public final LockscreenActivity activity;

    public BackClickListener(LockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
