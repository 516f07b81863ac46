// Stand-in for com.google.android.gms.ads.AdLoader: no network, so a load ends in the AdListener's
// onAdFailedToLoad with the no-fill code.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import x4.tl2;

public class AdLoader {

    private final tl2 loader;

    public AdLoader(Context context, tl2 loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        // The request is ignored; the failure is posted and arrives after loadAd returns.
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
