// Stand-in for the ads SDK's internal wrapper of an OnUnifiedNativeAdLoadedListener (minified x4.f5_2); no ad
// arrives here, so it is never called.
package x4;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class f5_2 {

    public f5_2(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
