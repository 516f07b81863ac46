// Stand-in for the ads SDK's internal IAdLoaderBuilder (minified x4.tl2): keeps what the AdLoader is built
// with; K3() builds the loader (this same object, read by y3.d_2).
package x4;

public class tl2 {

    public final String adUnitId;
    public f5_2 nativeAdListener;
    public k2_2 nativeAdOptions;
    public gk2 adListener;

    tl2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** forUnifiedNativeAd */
    public void A1(f5_2 listener) {
        nativeAdListener = listener;
    }

    /** withNativeAdOptions */
    public void X2(k2_2 options) {
        nativeAdOptions = options;
    }

    /** withAdListener */
    public void f2(gk2 listener) {
        adListener = listener;
    }

    /** build */
    public tl2 K3() {
        return this;
    }
}
