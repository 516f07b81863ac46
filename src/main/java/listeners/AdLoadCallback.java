package listeners;

import com.melneNix.gallery.activitys.MainActivity;

import y3.r_2;

/**
 * Registered on the ad's media content, and its one callback is left empty.
 */
public class AdLoadCallback extends r_2.a {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Do nothing
    }
}
