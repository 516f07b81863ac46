/*
 * Ad listener for MainActivity. When an ad fails to load, it passes the error code to
 * StringUtils.o with the tags "ad" and "adfail".
 */
package listeners;

import com.google.android.gms.ads.AdListener;
import com.melneNix.gallery.activitys.MainActivity;

import util.StringUtils;

public class AdFailedListener extends AdListener {
    public final MainActivity activity;

    public AdFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        StringUtils.o("ad", errorCode, "adfail");
    }
}
