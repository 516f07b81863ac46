// Stand-in for com.google.android.gms.ads.AdView (minified y3.h_2): a plain layout; no network, so a load
// brings no ad and the view stays empty.
package y3;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;

public class h_2 extends FrameLayout {

    public h_2(Context context) {
        super(context);
    }

    /** No ad is served here: the unit and size are not asked for. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
    }

    /** loadAd: ends with no fill, the view stays empty. */
    public void a(AdRequest request) {
        removeAllViews();
    }
}
