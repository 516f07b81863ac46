// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (minified a4.j_2).
package a4;

import y3.r_2;

public abstract class j_2 {

    /** UnifiedNativeAd.OnUnifiedNativeAdLoadedListener */
    public interface a {
        /** onUnifiedNativeAdLoaded */
        void a(j_2 ad);
    }

    /** getAdvertiser */
    public abstract String a();

    /** getBody */
    public abstract String b();

    /** getCallToAction */
    public abstract String c();

    /** getHeadline */
    public abstract String d();

    /** getPrice */
    public abstract String e();

    /** getStarRating */
    public abstract Double f();

    /** getStore */
    public abstract String g();

    /** getVideoController */
    public abstract r_2 h();
}
