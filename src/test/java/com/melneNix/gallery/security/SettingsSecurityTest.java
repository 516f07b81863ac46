/*
 * Clicks two rows of SettingActivity and reads the intents Robolectric records for them. Hide
 * photo starts PatternLockActivity with type "open" and no "Tag" extra. Forget password starts
 * Fpassword.
 */
package com.melneNix.gallery.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melneNix.gallery.activitys.Fpassword;
import com.melneNix.gallery.activitys.PatternLockActivity;
import com.melneNix.gallery.activitys.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsSecurityTest {

    // "hide photo" asks for the pattern; "forget password" opens Fpassword (the lock row is in SettingActivityTest).
    @Test
    public void settingsRowsOpenTheSecurityScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.hidePhotoLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatternLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("open", next.getStringExtra("type"));
        // getStringExtra gives null for a key that was never put, so this checks that no "Tag" is
        // sent.
        assertNull(next.getStringExtra("Tag"));

        activity.forgetPasswordLayout.performClick();
        // The first intent was already popped, so this one is the intent from the second click.
        assertEquals(Fpassword.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
