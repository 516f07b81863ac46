/*
 * Drives the two security-question screens under Robolectric. FirstActivity picks a question and
 * stores the answer in lowercase. Fpassword shows the stored question and accepts a typed answer
 * whatever its case. The screens meet only through values stored with AlbumStore, so the second
 * test writes "ITEM" and "ANS" itself rather than running the first. A correct answer on either
 * screen ends the same way, which assertOpensFpass checks: PatternLockActivity starts with type
 * "fpass" and the screen finishes.
 */
package com.melneNix.gallery.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.FirstActivity;
import com.melneNix.gallery.activitys.Fpassword;
import com.melneNix.gallery.activitys.PatternLockActivity;

import app.gallery.AlbumStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest {

    /**
     * Robolectric's application, so AlbumStore reads in the test see the values the screens
     * stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static void assertOpensFpass(android.app.Activity activity) {
        // getNextStartedActivity pops the recorded intent, so a second call for the same start
        // would return null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatternLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fpass", next.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    // Choose a question, give the answer, go on to set the pattern.
    @Test
    public void firstActivitySavesQuestionAndAnswer() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals("Set Security", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Five questions in the spinner; index 3 is the fourth.
        assertEquals(5, activity.questionSpinner.getCount());
        activity.questionSpinner.setSelection(3);
        // The spinner reports its selection through a posted callback, so the looper must run
        // before "ITEM" is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("What is your pet name?", AlbumStore.getStringValue(context, "ITEM"));

        // An empty answer sets an error on the field, shows a toast and stores nothing, so "ANS"
        // stays null.
        activity.submitButton.performClick();
        assertEquals("Enter Your answer", activity.answerInput.getError().toString());
        assertEquals("You did not enter a Hint", ShadowToast.getTextOfLatestToast());
        assertNull(AlbumStore.getStringPref(context, "ANS"));

        activity.answerInput.setText("Rex");
        activity.submitButton.performClick();
        // "Rex" was typed and "rex" was stored: the answer is lowercased before saving.
        assertEquals("rex", AlbumStore.getStringPref(context, "ANS"));
        assertOpensFpass(activity);
    }

    // The saved question is shown; the answer is checked in any case.
    @Test
    public void fpasswordChecksTheAnswer() {
        AlbumStore.putStringValue(context, "ITEM", "What is your pet name?");
        AlbumStore.putStringPref(context, "ANS", "rex");
        Fpassword activity = Robolectric.buildActivity(Fpassword.class).setup().get();
        assertEquals("What is your pet name?", activity.hintText.getText().toString());

        activity.submitButton.performClick();
        assertEquals("Enter Your answer", activity.nameInput.getError().toString());
        // The expected toast texts end in spaces and must match exactly.
        assertEquals("Enter your Hint  ", ShadowToast.getTextOfLatestToast());

        activity.nameInput.setText("Max");
        activity.submitButton.performClick();
        assertEquals("Entered  Hint is Incorrect  ", ShadowToast.getTextOfLatestToast());
        // A wrong answer starts no screen and leaves the activity open.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // "REX" against the stored "rex" passes, so the comparison ignores case.
        activity.nameInput.setText("REX");
        activity.submitButton.performClick();
        assertOpensFpass(activity);
    }
}
