package listeners;

import com.melneNix.gallery.activitys.MainActivity;

import util.StringUtils;

/**
 * Ad load failure callback. It only passes the error code to StringUtils.o.
 */
public class AdFailedListener extends y3.c_2 {
    public final MainActivity activity;

    public AdFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int errorCode) {
        StringUtils.o("ad", errorCode, "adfail");
    }
}
