/*
 * Click listener on the pattern lock screen. It opens Fpassword, where the hint answer is checked,
 * and finishes the pattern screen so that screen leaves the back stack.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.melneNix.gallery.activitys.Fpassword;
import com.melneNix.gallery.activitys.PatternLockActivity;

public class FpasswordNavigationListener implements View.OnClickListener {
    public final PatternLockActivity activity;

    public FpasswordNavigationListener(PatternLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Fpassword.class));
        activity.finish();
    }
}
