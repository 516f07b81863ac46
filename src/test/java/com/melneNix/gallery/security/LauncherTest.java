/*
 * Starts SplashActivity under Robolectric with the gallery lock off and then on, and checks which
 * screen it opens next and that it closes itself. The lock is switched on through AlbumStore
 * before the second start, and the pattern screen is opened with type "open" and Tag "MainScreen".
 */
package com.melneNix.gallery.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melneNix.gallery.SplashExit.Activity.SplashActivity;
import com.melneNix.gallery.activitys.MainActivity;
import com.melneNix.gallery.activitys.PatternLockActivity;

import app.gallery.AlbumStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    // The app's start: gallery lock off opens the main screen, on asks for the pattern first.
    @Test
    public void launcherRoutesByGalleryLock() {
        // No galleryLock is saved yet in this test's fresh preferences, so the splash goes
        // straight to MainActivity.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        AlbumStore.putBooleanPref(RuntimeEnvironment.getApplication(), "galleryLock", true);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatternLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("open", next.getStringExtra("type"));
        assertEquals("MainScreen", next.getStringExtra("Tag"));
        assertTrue(activity.isFinishing());
        // The splash starts only the pattern screen, nothing after it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
