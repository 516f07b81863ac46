/*
 * Video lifecycle callback that NativeAdLoadedListener attaches to a loaded native ad's video
 * controller; it ignores the end of playback.
 */
package listeners;

import com.melneNix.gallery.activitys.MainActivity;

import com.google.android.gms.ads.VideoController;

public class AdLoadCallback extends VideoController.VideoLifecycleCallbacks {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        // Do nothing
    }
}
