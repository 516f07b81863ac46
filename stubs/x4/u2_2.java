// Stand-in for the ads SDK's internal NativeAd.Image (minified x4.u2_2): field b_3 is the image's drawable.
// Nothing makes one here: with no network no ad arrives.
package x4;

import android.graphics.drawable.Drawable;

public class u2_2 {

    public Drawable b_3;
}
