// Stand-in for the ads SDK's internal AdListener wrapper (minified x4.gk2).
package x4;

import com.google.android.gms.ads.AdListener;

public class gk2 {

    public final AdListener listener;

    public gk2(AdListener listener) {
        this.listener = listener;
    }
}
