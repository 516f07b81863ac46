package app.gallery.album;

import android.util.Log;

public class BannerAdListener extends y3.c_2 {

    public final MediaAdapter.MediaViewHolder owner;


    public BannerAdListener(MediaAdapter.MediaViewHolder owner) {
        this.owner = owner;
    }


    @Override
    public void g() {
    }

    @Override
    public void c(int errorCode) {
        // Code to be executed when an ad request fails.
        Log.e("ads", "onAdFailedToLoad: " + errorCode);

    }

    @Override
    public void h() {
    }


    @Override
    public void b() {
        owner.interstitialAd.b(new y3.e_2.a()
                .a());

    }


}
