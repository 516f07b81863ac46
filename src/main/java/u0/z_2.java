// The app's static helper bag (minified u0.z_2): preference get/put on "photgallerydb", the event-bus
// holder, and the library helpers that were merged into it (not-null checks, pattern to string, ads).
package u0;

import android.content.Context;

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
}
