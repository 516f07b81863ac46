/*
 * Tests the settings screen: the lock row toggles a boolean preference stored through AlbumStore
 * and swaps its icon to match, a stored value is shown when the screen opens, the toolbar's back
 * arrow closes the screen, and the privacy row starts a web screen whose loaded page is checked.
 * Each test builds its own activity with setup(), so the screen reads the preference during
 * creation.
 */
package com.melneNix.gallery.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.melneNix.gallery.R;
import com.melneNix.gallery.SplashExit.Activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.gallery.AlbumStore;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void lockRowFlipsTheSavedFlagAndItsIcon() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // getCreatedFromResId tells which drawable resource the icon was made from; a fresh
        // install shows the lock as off.
        assertEquals(R.drawable.ic_lock_off, shadowOf(activity.lockSwitch.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.lockScreenLayout).performClick();
        // One click stores true and a second stores false again, and the icon follows the stored
        // value each time.
        assertTrue(AlbumStore.getBooleanPref(activity, "galleryLock"));
        assertEquals(R.drawable.ic_lock_on, shadowOf(activity.lockSwitch.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.lockScreenLayout).performClick();
        assertFalse(AlbumStore.getBooleanPref(activity, "galleryLock"));
        assertEquals(R.drawable.ic_lock_off, shadowOf(activity.lockSwitch.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storedLockShowsOnOpenAndBackArrowCloses() {
        // Stored before the activity is built, so creating the screen must read it back.
        AlbumStore.putBooleanPref(org.robolectric.RuntimeEnvironment.getApplication(), "galleryLock", true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.drawable.ic_lock_on, shadowOf(activity.lockSwitch.getDrawable()).getCreatedFromResId());

        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow has no id here, so it is found as the ImageButton child
        // and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyRowOpensTheLocalPage() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.privacyPolicyLayout).performClick();
        // The intent the settings screen started is used to build the web activity, so the URL it
        // loads comes from that intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The policy is a page bundled in the app's assets, not a remote page.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web.mWebView).getLastLoadedUrl());
    }
}
