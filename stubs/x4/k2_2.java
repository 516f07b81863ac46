// Stand-in for the ads SDK's internal NativeAdOptions parcel (minified x4.k2_2).
package x4;

import a4.c_2;

public class k2_2 {

    public final c_2 options;

    public k2_2(c_2 options) {
        this.options = options;
    }
}
