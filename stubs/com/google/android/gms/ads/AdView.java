// Stand-in for com.google.android.gms.ads.AdView: a plain layout; no network, so a load brings no ad and the
// view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /** No ad is served here: the unit and size are not asked for. */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The size is dropped, whereas the library's view sizes itself to it.
     */
    public void setAdSize(AdSize adSize) {
    }

    /** Ends with no fill, the view stays empty. */
    public void loadAd(AdRequest request) {
        removeAllViews();
    }
}
