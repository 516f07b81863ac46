package com.melneNix.gallery.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.Fpassword;
import com.melneNix.gallery.activitys.PatternLockActivity;
import com.melneNix.gallery.activitys.SettingActivity;

import app.gallery.AlbumStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsSecurityTest {

    // Jobs 29-31: the lock row switches the gallery lock; "hide photo" asks for the pattern; "forget password" opens Fpassword.
    @Test
    public void settingsRowsDriveTheLock() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.lockScreenLayout.performClick();
        assertTrue(AlbumStore.getBooleanPref(activity, "galleryLock"));
        assertEquals(R.drawable.ic_lock_on, shadowOf(activity.lockSwitch.getDrawable()).getCreatedFromResId());
        activity.lockScreenLayout.performClick();
        assertFalse(AlbumStore.getBooleanPref(activity, "galleryLock"));

        activity.hidePhotoLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatternLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("open", next.getStringExtra("type"));
        assertNull(next.getStringExtra("Tag"));

        activity.forgetPasswordLayout.performClick();
        assertEquals(Fpassword.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
