// Stand-in for androidx.appcompat.content.res.AppCompatResources.
package themed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ThemedResources {
    private ThemedResources() {
    }

    /** The drawable, with theme attributes resolved against the context's theme. */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
