/*
 * Tests the share screen shown after the editor saves. setUp writes a real PNG under external
 * storage and stores the bitmap and its path in ImageCache's static fields before building the
 * activity, because the activity reads them while it is created. One test covers what is displayed
 * and the home and back buttons; the other covers the general chooser, sharing pinned to an
 * installed package, and the toast shown when no app can take the share.
 */
package com.melneNix.gallery.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.melneNix.gallery.R;
import com.melneNix.gallery.selection.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import image.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class ActShareImageTest {

    /**
     * Built fresh for each test by setUp, after ImageCache is filled.
     */
    private ActShareImage activity;
    /**
     * The PNG on external storage whose absolute path is put in ImageCache.outputPath.
     */
    private File saved;

    /** The editor's save hands over the bitmap and its file, then starts this screen. */
    @Before
    public void setUp() throws Exception {
        // Runs before anything is written to external storage.
        Phone.storage();
        saved = new File(Environment.getExternalStorageDirectory(), "Gallery/image1.png");
        saved.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // These statics are global, so each test's setUp overwrites the values left by the one
        // before.
        ImageCache.savedBitmap = bitmap;
        ImageCache.outputPath = saved.getAbsolutePath();
        activity = Robolectric.buildActivity(ActShareImage.class).setup().get();
    }

    @Test
    public void showsTheSavedImageOverABlurredCopyHomeAndBack() {
        ImageView image = activity.findViewById(R.id.shareimageview);
        // assertSame shows the view holds the very bitmap instance from ImageCache, not a decoded
        // copy of the file.
        assertSame(ImageCache.savedBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        Bitmap blurred = ((BitmapDrawable) activity.topLayout.getBackground()).getBitmap();
        // The background is a reduced copy: the 50 by 40 bitmap scaled by 0.4 gives 20 by 16.
        assertEquals(20, blurred.getWidth());
        assertEquals(16, blurred.getHeight());

        activity.findViewById(R.id.home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Both flags together make the main screen start a new task and clear the old one, so back
        // cannot return to the share screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        activity.findViewById(R.id.ic_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesWithAChooserOrPinnedToAnInstalledApp() throws Exception {
        activity.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI rather than a file path.
        assertEquals("content", stream.getScheme());

        // With activity checking on, starting an intent that no registered activity resolves
        // throws, which is how the missing-app case is reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registers a fake installed app whose activity accepts image sends, so the pinned intent
        // resolves.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        activity.findViewById(R.id.iv_whatsapp).performClick();
        Intent pinned = shadowOf(activity).getNextStartedActivity();
        // The pinned share names the package, so it goes straight to that app without a chooser.
        assertEquals("com.whatsapp", pinned.getPackage());

        activity.findViewById(R.id.iv_facebook).performClick();
        // No Facebook activity was registered, so the start fails and the screen shows this toast
        // instead.
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        // Nothing was queued, because the failed start did not go through.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
