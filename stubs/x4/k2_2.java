// Stand-in for the ads SDK's internal NativeAdOptions parcel (minified x4.k2_2); no ad arrives here, so the
// options are not read.
package x4;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class k2_2 {

    public k2_2(NativeAdOptions options) {
    }
}
