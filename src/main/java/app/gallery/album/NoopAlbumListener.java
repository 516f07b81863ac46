package app.gallery.album;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Only b() does work here. g() and h() are empty overrides.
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
