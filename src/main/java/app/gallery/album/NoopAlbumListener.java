package app.gallery.album;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Only onAdClosed() does work here. onAdLeftApplication() and onAdOpened() are empty overrides.
 */
public class NoopAlbumListener extends AdListener {
    public final PhotoAdapter.PhotoItemHolder owner;

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    public NoopAlbumListener(PhotoAdapter.PhotoItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        // Issue a fresh request on the holder's loader
        this.owner.adLoader.loadAd(new AdRequest.Builder().build());
    }
}
