/*
 * Drives PatternLockActivity with simulated finger drawings on its PatternLockView. Pattern text
 * is kept in the "patternPSW" preferences and an answer in AlbumStore's "ANS". Type "fpass" sets a
 * new pattern drawn twice; type "open" checks a drawing against the saved one and routes by Tag.
 * The open helper stores an answer before each start, because without one the screen sends the
 * user to FirstActivity.
 */
package com.melneNix.gallery.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;


import com.andrognito.patternlockview.PatternLockView;
import com.melneNix.gallery.activitys.FirstActivity;
import com.melneNix.gallery.activitys.Fpassword;
import com.melneNix.gallery.activitys.LockscreenActivity;
import com.melneNix.gallery.activitys.MainActivity;
import com.melneNix.gallery.activitys.PatternLockActivity;

import app.gallery.AlbumStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatternLockActivityTest {

    /**
     * The application context, used for every preference read and write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Draws the dots (0..8, row by row) with one finger: down on the first, moves over each, up. */
    static void draw(PatternLockView view, int... dots) {
        long t = SystemClock.uptimeMillis();
        // Runs dots.length + 1 steps: DOWN on the first dot, MOVE over each later dot, then UP on
        // the last dot again.
        for (int i = 0; i <= dots.length; i++) {
            // Math.min clamps the final step to the last dot, so UP lands where the last move
            // ended.
            int dot = dots[Math.min(i, dots.length - 1)];
            // A dot's column is dot % 3 and its row dot / 3; dot 5 gives column 2, row 1, so x =
            // 2.5 * width / 3 and y = 1.5 * height / 3.
            float x = (dot % 3 + 0.5f) * view.getWidth() / 3f;
            float y = (dot / 3 + 0.5f) * view.getHeight() / 3f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is one millisecond after the previous one.
            MotionEvent event = MotionEvent.obtain(t, t + i, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private ActivityController<PatternLockActivity> open(String type, String tag) {
        // An answer is stored first so the screen does not leave for FirstActivity as it opens.
        AlbumStore.putStringPref(context, "ANS", "rex");
        Intent intent = new Intent(context, PatternLockActivity.class).putExtra("type", type);
        if (tag != null) {
            intent.putExtra("Tag", tag);
        }
        return Robolectric.buildActivity(PatternLockActivity.class, intent).setup();
    }

    private void savePattern(String pattern) {
        // Patterns are stored as the drawn dot indexes joined in order, so "0482" matches drawing
        // 0, 4, 8, 2.
        context.getSharedPreferences("patternPSW", Context.MODE_PRIVATE).edit().putString("password", pattern).commit();
    }

    // Without a stored answer (on opening, or when a pattern is drawn) the user is sent to the security question.
    @Test
    public void withoutAnswerOpensFirstActivity() {
        // Nothing has stored an answer yet in this test, so opening the screen goes to
        // FirstActivity.
        PatternLockActivity activity = Robolectric.buildActivity(PatternLockActivity.class,
                new Intent(context, PatternLockActivity.class).putExtra("type", "open")).setup().get();
        assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = open("open", null).get();
        // The answer is cleared after the screen has opened, so the check made when a pattern is
        // drawn is what routes here.
        AlbumStore.putStringPref(context, "ANS", null);
        draw(activity.patternLockView, 0, 1, 2, 5);
        assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("You must have to set security password for private data access", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // Two equal drawings save the pattern, even after the screen was paused and resumed.
    @Test
    public void fpassSavesPatternDrawnTwice() {
        ActivityController<PatternLockActivity> controller = open("fpass", null);
        // Pausing and resuming before drawing checks that the flow still saves afterwards.
        controller.pause().resume();
        PatternLockActivity activity = controller.get();
        draw(activity.patternLockView, 0, 1, 2, 5, 8);
        assertEquals("\nEnter pattern again\n", activity.tipView.getText().toString());
        // The first drawing only moves to the confirm step; nothing is saved yet.
        assertNull(context.getSharedPreferences("patternPSW", 0).getString("password", null));
        draw(activity.patternLockView, 0, 1, 2, 5, 8);
        // The second equal drawing saves "01258", the dots 0, 1, 2, 5, 8 joined.
        assertEquals("01258", context.getSharedPreferences("patternPSW", 0).getString("password", null));
        assertTrue(AlbumStore.getBooleanPref(context, "isPatternPwdSet"));
        assertEquals("password changed", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // Rules of "fpass": fewer than four dots are refused; a different second drawing starts over.
    @Test
    public void fpassRefusesShortAndMismatchedPatterns() {
        PatternLockActivity activity = open("fpass", null).get();
        // Three dots are refused and leave no pending pattern.
        draw(activity.patternLockView, 0, 1, 2);
        assertEquals("Connect at least four points", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.pendingPattern);
        draw(activity.patternLockView, 0, 1, 2, 5);
        draw(activity.patternLockView, 6, 7, 8, 5);
        // A 4-dot first drawing is kept pending; a different second one is rejected.
        assertEquals("\nTwo patterns are inconsistant\n", activity.tipView.getText().toString());
        draw(activity.patternLockView, 6, 7, 8, 5);
        // After a mismatch the next drawing counts as a new first one, so nothing is saved yet.
        assertEquals("\nEnter pattern again\n", activity.tipView.getText().toString());
        assertNull(context.getSharedPreferences("patternPSW", 0).getString("password", null));
        assertTrue(!activity.isFinishing());
        // The toolbar's back arrow closes the screen.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            // The back arrow is the toolbar's ImageButton child.
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    // The right pattern opens the private data, or the main screen for Tag "MainScreen".
    @Test
    public void openRoutesTheRightPatternByTag() {
        savePattern("0482");
        PatternLockActivity activity = open("open", null).get();
        // Without Tag "MainScreen" the toolbar is shown.
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        draw(activity.patternLockView, 0, 4, 8, 2);
        assertEquals(LockscreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = open("open", "MainScreen").get();
        // With Tag "MainScreen" the toolbar is hidden and the right pattern goes to MainActivity.
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        draw(activity.patternLockView, 0, 4, 8, 2);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // A wrong or short pattern opens nothing; a wrong one shows the forgot link, which opens Fpassword.
    @Test
    public void openWrongPatternShowsForgotLink() {
        savePattern("0482");
        PatternLockActivity activity = open("open", null).get();
        assertEquals(View.GONE, activity.forgotPasswordView.getVisibility());
        // Two dots are too short; the forgot link stays hidden.
        draw(activity.patternLockView, 0, 4);
        assertEquals("Connect at least four points", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.forgotPasswordView.getVisibility());
        // Four dots that differ from "0482" are a wrong pattern: a toast, no activity, and the
        // forgot link shows.
        draw(activity.patternLockView, 2, 4, 6, 7);
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.forgotPasswordView.getVisibility());
        activity.forgotPasswordView.performClick();
        assertEquals(Fpassword.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
