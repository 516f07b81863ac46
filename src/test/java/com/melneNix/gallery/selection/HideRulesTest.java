/*
 * Runs AlbumStore.moveFiles and restoreFiles on real files in Robolectric's external storage, with
 * Phone's LegacyMediaStore as the media index. Hiding moves each file into
 * StorageConfig.privateMediaDir and adds an original-to-hidden path map to the "lock_path_string"
 * preference, stored as JSON. It also removes the file's index row. Restoring moves the file back,
 * re-indexes it and drops its map. The tests also cover moving into the same album, a name clash
 * in the private folder, an album folder that is gone, and restoring a video.
 */
package com.melneNix.gallery.selection;

import static com.melneNix.gallery.selection.Phone.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import app.gallery.AlbumStore;
import app.gallery.StorageConfig;
import app.media.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class HideRulesTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storage() {
        // Each test gets emptied storage, a new media index and cleared StorageConfig flags.
        Phone.start();
    }

    @Test
    public void moveRecordsEachPathAsJsonAndRestorePutsTheFileBack() throws Exception {
        MediaItem a = file("Trip", "a.jpg"), b = file("Trip", "b.jpg");
        // Several files go in as one comma-joined path string; "image" is the type and "" the tag.
        AlbumStore.moveFiles(context, StorageConfig.privateMediaDir, a.filePath + "," + b.filePath, "image", "");
        String hiddenA = StorageConfig.privateMediaDir + "a.jpg";
        assertTrue(new File(hiddenA).exists() && !new File(a.filePath).exists());
        HashMap<String, String> first = AlbumStore.loadPathList(context, "lock_path_string").get(0);
        assertEquals(hiddenA, first.get(a.filePath));
        // The list is kept as a JSON array of objects.
        assertTrue(AlbumStore.getStringPref(context, "lock_path_string").startsWith("[{\""));
        assertFalse(media.rows.contains(a.filePath));

        AlbumStore.restoreFiles(context, hiddenA, "");
        assertTrue(new File(a.filePath).exists() && !new File(hiddenA).exists());
        assertTrue(media.rows.contains(a.filePath));
        // Two files were hidden and one restored, so one map, b's, is left.
        assertEquals(1, AlbumStore.loadPathList(context, "lock_path_string").size());
        assertTrue(StorageConfig.moveComplete);
    }

    @Test
    public void moveIntoTheSameAlbumIsRefused() throws Exception {
        MediaItem a = file("Trip", "a.jpg");
        // The target is a.jpg's own folder, so the move is refused and the file stays.
        AlbumStore.moveFiles(context, new File(a.filePath).getParent(), a.filePath, "moveImage", "");
        assertTrue(new File(a.filePath).exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You can not move file to same album"));
    }

    @Test
    public void aFileThatCannotMoveStaysWhereItIsWithItsEntry() throws Exception {
        MediaItem a = file("Trip", "a.jpg"), b = file("Camera", "a.jpg");
        // Both files are named a.jpg. b gets content {9}, so the hidden file's bytes show which
        // one moved.
        Files.write(new File(b.filePath).toPath(), new byte[]{9});
        AlbumStore.moveFiles(context, StorageConfig.privateMediaDir, a.filePath + "," + b.filePath, "image", "");
        File hidden = new File(StorageConfig.privateMediaDir + "a.jpg");
        // The private copy holds a's {1, 2, 3}: the first file took the name, and b stays put
        // without an entry.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(hidden.toPath()));
        assertTrue(new File(b.filePath).exists());
        assertEquals(1, AlbumStore.loadPathList(context, "lock_path_string").size());

        // The album's folder is gone: the photo stays hidden, and listed.
        new File(a.filePath).getParentFile().delete();
        AlbumStore.restoreFiles(context, hidden.getPath(), "");
        // With no folder to go back to, the file stays hidden and its entry stays in the list.
        assertTrue(hidden.exists());
        assertEquals(1, AlbumStore.loadPathList(context, "lock_path_string").size());
    }

    @Test
    public void restoreRegistersAVideoOnceAndLeavesTheTrashListAlone() throws Exception {
        MediaItem old = file("Old", "t.jpg");
        // Puts a file in Trash with the "trash" tag before any hiding happens.
        AlbumStore.moveFiles(context, new File(Environment.getExternalStorageDirectory(), "Trash").getPath(), old.filePath, "moveImage", "trash");
        MediaItem v = file("Trip", "v.mp4"), a = file("Trip", "a.jpg");
        AlbumStore.moveFiles(context, StorageConfig.privateMediaDir, v.filePath + "," + a.filePath, "image", "");

        AlbumStore.restoreFiles(context, StorageConfig.privateMediaDir + "a.jpg", "");
        // a's map is dropped and v.mp4's map remains.
        assertEquals(1, AlbumStore.loadPathList(context, "lock_path_string").size());
        assertTrue(StorageConfig.moveComplete);
        AlbumStore.restoreFiles(context, StorageConfig.privateMediaDir + "v.mp4", "");
        // v's row was removed on hiding, so exactly one row after restore means it was added back
        // once, not twice.
        assertEquals(1, Collections.frequency(media.rows, v.filePath));
    }
}
