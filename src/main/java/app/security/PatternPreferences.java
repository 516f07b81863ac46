/*
 * Opens a named private SharedPreferences file and keeps one editor over it. Callers write through
 * editor and must commit or apply it themselves, because nothing here saves.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One private preferences file opened by name, with an editor over it (the pattern screen keeps
 * the drawn pattern under "password" in "patternPSW").
 */
public class PatternPreferences {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PatternPreferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
