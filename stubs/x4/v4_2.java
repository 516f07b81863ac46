// Stand-in for the ads SDK's internal UnifiedNativeAd (minified x4.v4_2): field b is the image list, c the
// icon. Nothing makes one here: with no network no ad arrives.
package x4;

import java.util.List;

import a4.j_2;

public abstract class v4_2 extends j_2 {

    public List<Object> b;
    public u2_2 c;
}
