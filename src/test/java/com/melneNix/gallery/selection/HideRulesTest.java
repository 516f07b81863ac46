package com.melneNix.gallery.selection;

import static com.melneNix.gallery.selection.Phone.*;
import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

import app.gallery.AlbumStore;
import app.gallery.StorageConfig;
import app.media.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class HideRulesTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storage() {
        Phone.start();
    }

    @Test
    public void moveRecordsEachPathAsJsonAndRestorePutsTheFileBack() throws Exception {
        MediaItem a = file("Trip", "a.jpg"), b = file("Trip", "b.jpg");
        AlbumStore.moveFiles(context, StorageConfig.privateMediaDir, a.filePath + "," + b.filePath, "image", "");
        String hiddenA = StorageConfig.privateMediaDir + "a.jpg";
        assertTrue(new File(hiddenA).exists() && !new File(a.filePath).exists());
        HashMap<String, String> first = AlbumStore.loadPathList(context, "lock_path_string").get(0);
        assertEquals(hiddenA, first.get(a.filePath));
        assertTrue(AlbumStore.getStringPref(context, "lock_path_string").startsWith("[{\""));
        assertFalse(media.rows.contains(a.filePath));

        AlbumStore.restoreFiles(context, hiddenA, "");
        assertTrue(new File(a.filePath).exists() && !new File(hiddenA).exists());
        assertTrue(media.rows.contains(a.filePath));
        assertEquals(1, AlbumStore.loadPathList(context, "lock_path_string").size());
        assertTrue(StorageConfig.moveComplete);
    }

    @Test
    public void moveIntoTheSameAlbumIsRefused() throws Exception {
        MediaItem a = file("Trip", "a.jpg");
        AlbumStore.moveFiles(context, new File(a.filePath).getParent(), a.filePath, "moveImage", "");
        assertTrue(new File(a.filePath).exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You can not move file to same album"));
    }
}
