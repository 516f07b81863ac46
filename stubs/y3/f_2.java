// Stand-in for com.google.android.gms.ads.AdSize (minified y3.f_2): a banner size in dp.
package y3;

import android.content.Context;
import android.util.DisplayMetrics;

public final class f_2 {
    private final int widthDp;
    private final int heightDp;

    public f_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * getCurrentOrientationAnchoredAdaptiveBannerAdSize: the given width, and a height of 15% of
     * the screen height, kept between 50 and 90 dp.
     */
    public static f_2 a(Context context, int widthDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        return new f_2(widthDp, height);
    }

    /** getHeightInPixels */
    public int b(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    /** getWidthInPixels */
    public int c(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }
}
