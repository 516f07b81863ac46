// Stand-in for androidx.core.graphics.drawable.IconCompat. Nothing makes one here: the notifications the app
// builds carry no actions.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

public abstract class IconCompat {

    public abstract Icon toIcon();

    /** getResId */
    public abstract int b();
}
