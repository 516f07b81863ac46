// Stand-in for the ads SDK's internal UnifiedNativeAd (minified x4.v4_2): field b is the image list, c the
// icon. Nothing makes one here: with no network no ad arrives.
package x4;

import java.util.List;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class v4_2 extends UnifiedNativeAd {

    public List<Object> b;
    public u2_2 c;
}
