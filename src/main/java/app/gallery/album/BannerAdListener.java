/*
 * Ad listener bound to a MediaAdapter view holder. It logs load failures and, when an ad closes,
 * requests a fresh ad for that holder's interstitial.
 */
package app.gallery.album;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import android.util.Log;

public class BannerAdListener extends AdListener {

    public final MediaAdapter.MediaViewHolder owner;


    public BannerAdListener(MediaAdapter.MediaViewHolder owner) {
        this.owner = owner;
    }


    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        Log.e("ads", "onAdFailedToLoad: " + errorCode);

    }

    @Override
    public void onAdOpened() {
    }


    /**
     * Builds a new AdRequest and loads it into the holder's interstitialAd as soon as the current
     * ad closes.
     */
    @Override
    public void onAdClosed() {
        owner.interstitialAd.loadAd(new AdRequest.Builder()
                .build());

    }


}
