/*
 * Ad listener tied to one InnerAlbumHolder. Closing its interstitial makes that holder request a
 * new ad, and a failed load is only logged with its error code.
 */
package app.gallery.album;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

// Reloads the interstitial once it has been closed
public class AdLoadListener extends AdListener {
    public final InnerAlbumAdapter.InnerAlbumHolder holder;

    public AdLoadListener(InnerAlbumAdapter.InnerAlbumHolder holder){
        this.holder = holder;
    }

    @Override
    public void onAdClosed() {
        // Loading again right after the close gives the holder an ad that may be ready by the next
        // tap.
        holder.reloadAd();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("ads", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
