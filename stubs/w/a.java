// Stand-in for androidx.core.content.ContextCompat (minified w.a).
package w;

import android.content.Context;

public class a {

    private a() {
    }

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
