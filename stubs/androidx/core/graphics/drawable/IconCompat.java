// Stand-in for androidx.core.graphics.drawable.IconCompat: an icon given by a drawable resource id.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

public class IconCompat {

    private final String resPackage;
    private final int resId;

    public IconCompat(String resPackage, int resId) {
        this.resPackage = resPackage;
        this.resId = resId;
    }

    public Icon toIcon() {
        return Icon.createWithResource(resPackage, resId);
    }

    /** getResId */
    public int b() {
        return resId;
    }
}
