/*
 * Checks that the context and the throwable are non-null, logs any failure of those checks under
 * the CrashUtils tag, and returns false in every case without recording the throwable.
 */
package app.crash;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

public final class CrashReporter {

    private static final String TAG = "CrashUtils";

    public static boolean reportCrash(Context context, Throwable e) {
        try {
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(e);
        } catch (Exception ex) {
            Log.e(TAG, "Error adding exception to DropBox!", ex);
        }
        return false;
    }
}
