/*
 * Handles a finished pattern on PatternLockActivity. If no hint answer exists under "ANS", it
 * sends the user to FirstActivity. Otherwise the mode in requestType applies. In "open" mode the
 * pattern is compared with the one stored under "password", and a match opens MainActivity or
 * LockscreenActivity. In "fpass" mode the pattern must be drawn twice the same before it is saved.
 * In both modes a pattern string shorter than four characters is rejected and the view is cleared.
 */
package listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.melneNix.gallery.activitys.FirstActivity;
import com.melneNix.gallery.activitys.LockscreenActivity;
import com.melneNix.gallery.activitys.MainActivity;
import com.melneNix.gallery.activitys.PatternLockActivity;

import java.util.List;

import app.gallery.AlbumStore;

import com.andrognito.patternlockview.utils.PatternLockUtils;

public class PatternCompleteListener implements PatternLockViewListener {
    public final PatternLockActivity activity;

    public PatternCompleteListener(PatternLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        // The string form is what gets compared and stored, so "open" checks against exactly what
        // "fpass" saved.
        String patternString = PatternLockUtils.patternToString(activity.patternLockView, pattern);
        // This runs before any mode check, so no pattern is verified or saved until a hint answer
        // exists. It also marks isfirstRun as false.
        if (AlbumStore.getStringPref(activity, "ANS") == null) {
            activity.startActivity(new Intent(activity, FirstActivity.class));
            activity.finish();
            AlbumStore.putBooleanPref(activity, "isfirstRun", false);
            Toast.makeText(activity, "You must have to set security password for private data access", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(patternString)) {
            if ("open".equals(activity.requestType)) {
                // With no pattern saved under "password" yet, every entry is a wrong pattern.
                String savedPattern = activity.passwordPrefs.preferences.getString("password", "");
                if (patternString.length() >= 4) {
                    if (savedPattern.equals(patternString)) {
                        // A Tag extra of "MainScreen" leads to MainActivity; any other value, or
                        // no Tag, leads to LockscreenActivity.
                        Intent intent = activity.getIntent().getStringExtra("Tag") != null
                                && activity.getIntent().getStringExtra("Tag").equals("MainScreen")
                                ? new Intent(activity, MainActivity.class)
                                : new Intent(activity, LockscreenActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "Wrong Pattern", Toast.LENGTH_SHORT).show();
                        activity.forgotPasswordView.setVisibility(View.VISIBLE);
                        activity.patternLockView.clearPattern();
                    }
                } else {
                    Toast.makeText(activity, "Connect at least four points", Toast.LENGTH_SHORT).show();
                    activity.patternLockView.clearPattern();
                }
            } else if ("fpass".equals(activity.requestType)) {
                if (patternString.length() >= 4) {
                    // pendingPattern keeps the first drawing between calls, and an empty value
                    // means this is the first. Draw A, then A again, and A is saved. Draw A, then
                    // B, and it resets, so the user starts over.
                    if (!TextUtils.isEmpty(activity.pendingPattern)) {
                        if (activity.pendingPattern.equals(patternString)) {
                            activity.tipView.setText("\nPassword set successfully\n");
                            // apply writes the preference asynchronously; the activity finishes
                            // right after.
                            activity.passwordPrefs.editor.putString("password", activity.pendingPattern).apply();
                            // Records that a pattern password now exists.
                            AlbumStore.putBooleanPref(activity, "isPatternPwdSet", true);
                            Toast.makeText(activity, "password changed", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        } else {
                            activity.pendingPattern = "";
                            activity.patternLockView.clearPattern();
                            activity.tipView.setText("\nTwo patterns are inconsistant\n");
                        }
                    } else {
                        activity.pendingPattern = patternString;
                        activity.tipView.setText("\nEnter pattern again\n");
                        activity.patternLockView.clearPattern();
                    }
                } else {
                    Toast.makeText(activity, "Connect at least four points", Toast.LENGTH_SHORT).show();
                    activity.patternLockView.clearPattern();
                }
            }
        }
    }
    @Override
    public void onProgress(List<PatternLockView.Dot> pattern) {
        // Do nothing
    }

    @Override
    public void onStarted() {
        // Do nothing
    }

    @Override
    public void onCleared() {
        // Do nothing
    }

}
