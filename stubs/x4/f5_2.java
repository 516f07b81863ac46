// Stand-in for the ads SDK's internal wrapper of an OnUnifiedNativeAdLoadedListener (minified x4.f5_2); no ad
// arrives here, so it is never called.
package x4;

import a4.j_2;

public class f5_2 {

    public f5_2(j_2.a listener) {
    }
}
