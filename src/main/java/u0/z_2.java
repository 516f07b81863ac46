// The app's static helper bag (minified u0.z_2): preference get/put on "photgallerydb", the event-bus
// holder, and the library helpers that were merged into it (not-null checks, pattern to string, ads).
package u0;

import android.content.Context;
import android.util.Log;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class z_2 {

    /** Reads an int from the "photgallerydb" preferences, def when it is not set. */
    public static int b(Context context, String key, int def) {
        return context.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).getInt(key, def);
    }

    /** Stores an int in the "photgallerydb" preferences. */
    public static void e(Context context, String key, int value) {
        context.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** PatternLockUtils.patternToString: each dot as its index (row * dot count + column). */
    public static String j0(PatternLockView view, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getRow() * view.getDotCount() + dot.getColumn());
        }
        return builder.toString();
    }

    /** Not-null check: returns the object, or throws a NullPointerException with the message. */
    public static <T> T o(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** Not-null check without a message of its own. */
    public static <T> T p(T reference) {
        return o(reference, "null reference");
    }

    /** Error log of the ads code. */
    public static void c3(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    /** Reads a String from the "photgallerydb" preferences, def when it is not set. */
    public static String c(Context context, String key, String def) {
        return context.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).getString(key, def);
    }

    /** The app's event bus, made on first use. */
    public static d6.b f;

    /** Not-null check of the ads code: throws a NullPointerException with the message. */
    public static void n(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /** Warning log of the ads code. */
    public static void g3(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
