// Stand-in for com.google.android.gms.ads.AdLoader (minified y3.d_2): no network, so a load ends in the
// AdListener's onAdFailedToLoad with the no-fill code.
package y3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import x4.tl2;

public class d_2 {

    private final tl2 loader;

    public d_2(Context context, tl2 loader) {
        this.loader = loader;
    }

    /** loadAd */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loader.adListener != null && loader.adListener.listener != null) {
                    loader.adListener.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
