// Stand-in for com.google.android.material.circularreveal.CircularRevealWidget (minified i5.d_2, RevealInfo = e_2).
package i5;

import android.graphics.drawable.Drawable;

public interface d_2 {
    void setCircularRevealOverlayDrawable(Drawable drawable);

    e_2 getRevealInfo();

    void setRevealInfo(e_2 revealInfo);

    /** RevealInfo; c = radius (Float.MAX_VALUE = invalid radius). */
    class e_2 {
        public float c;
    }
}
