// Stand-in for the ads SDK's internal NativeAd.Image (minified x4.u2_2): field b_3 is the image's drawable.
package x4;

import android.graphics.drawable.Drawable;

public class u2_2 {

    public final Drawable b_3;

    public u2_2(Drawable drawable) {
        this.b_3 = drawable;
    }
}
