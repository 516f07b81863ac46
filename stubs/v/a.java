// Stand-in for androidx.core.app.ActivityCompat (minified v.a).
package v;

import android.app.Activity;

public class a {

    private a() {
    }

    /** requestPermissions */
    public static void k(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
