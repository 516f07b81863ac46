// The app's static helpers: int and String preferences in "photgallerydb", the event-bus holder and the
// ads code's logs.
package util;

import android.content.Context;
import android.util.Log;

public class AppUtils {

    /** Reads an int from the "photgallerydb" preferences, def when it is not set. */
    public static int getInt(Context context, String key, int def) {
        // Every helper reads the same private file, so a key stored by putInt must be read with
        // getInt; reading it with getString throws ClassCastException.
        return context.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).getInt(key, def);
    }

    /** Stores an int in the "photgallerydb" preferences. */
    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory value at once and writes the file in the background, so an
        // immediate getInt already sees the new value.
        context.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** Error log of the ads code. */
    public static void logAdError(String message, Throwable throwable) {
        // Both ad log helpers use the tag "Ads", so one logcat filter shows their errors and
        // warnings together.
        Log.e("Ads", message, throwable);
    }

    /** Reads a String from the "photgallerydb" preferences, def when it is not set. */
    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).getString(key, def);
    }

    /** The app's event bus, made on first use. */
    public static d6.Bus bus;

    /** Warning log of the ads code. */
    public static void logAdWarning(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
