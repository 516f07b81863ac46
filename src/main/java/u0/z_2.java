// The app's static helper bag (minified u0.z_2): preference get/put on "photgallerydb", the event-bus
// holder, and the library helpers that were merged into it (not-null checks, pattern to string, ads).
package u0;

import android.content.Context;

public class z_2 {

    /** Reads an int from the "photgallerydb" preferences, def when it is not set. */
    public static int b(Context context, String key, int def) {
        return context.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).getInt(key, def);
    }

    /** Stores an int in the "photgallerydb" preferences. */
    public static void e(Context context, String key, int value) {
        context.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
