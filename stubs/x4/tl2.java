// Stand-in for the ads SDK's internal IAdLoaderBuilder (minified x4.tl2): keeps the AdListener the AdLoader
// reports to; K3() builds the loader (this same object, read by AdLoader). No ad arrives here, so the native
// ad listener and options are not kept.
package x4;

public class tl2 {

    public gk2 adListener;

    tl2() {
    }

    /** forUnifiedNativeAd */
    public void A1(f5_2 listener) {
    }

    /** withNativeAdOptions */
    public void X2(k2_2 options) {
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
