// Stand-in for the ads SDK's internal wrapper of an OnUnifiedNativeAdLoadedListener (minified x4.f5_2).
package x4;

import a4.j_2;

public class f5_2 {

    public final j_2.a listener;

    public f5_2(j_2.a listener) {
        this.listener = listener;
    }
}
