/*
 * Robolectric tests of LockscreenActivity's grid of hidden media. Before each test, a photo and a
 * video are moved into StorageConfig.privateMediaDir with AlbumStore.moveFiles, and a 65-second
 * duration is registered for the video's FileProvider Uri. Each test then sets up a fresh activity
 * and checks it only through view ids and the file system. Unhide, select all, share and delete
 * are driven through Phone's menu and yes helpers.
 */
package com.melneNix.gallery.selection;

import static com.melneNix.gallery.selection.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.LockscreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.gallery.AlbumStore;
import app.gallery.StorageConfig;
import app.media.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class PrivateDataTest {
    MediaItem photo, video;

    @Before
    public void hideTwoFiles() throws Exception {
        Phone.start();
        photo = file("Camera", "a.jpg");
        video = file("Camera", "b.mp4");
        // The test expects both files to land in privateMediaDir under their own names, because
        // b.mp4 is looked up there just below and again after unhiding. Changing the target folder
        // or the naming breaks the duration Uri and those checks.
        AlbumStore.moveFiles(RuntimeEnvironment.getApplication(), StorageConfig.privateMediaDir,
                photo.filePath + "," + video.filePath, "image", "");
        // The phone reads the video's duration (65 s) from the file.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.melneNix.gallery.provider",
                new File(StorageConfig.privateMediaDir, "b.mp4"));
        // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, in milliseconds: 65000 ms is 1
        // min 5 s, the "01:05" the grid must show. The entry is keyed by this Uri, so the app only
        // sees it if it reads the video through the same provider authority and file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), 9, "65000");
    }

    @Test
    public void listsHiddenFilesAndUnhidesThem() {
        ActivityController<LockscreenActivity> c = Robolectric.buildActivity(LockscreenActivity.class).setup();
        LockscreenActivity a = c.get();
        RecyclerView grid = a.findViewById(R.id.rvPrivateData);
        // getChildCount counts laid-out row views, which equals the number of files only while
        // every row fits on screen.
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.llMediaEmpty).getVisibility());
        // Only the video row is expected to show tvTime3, so this picks the video whichever order
        // the two files are listed in.
        View row = grid.getChildAt(0).findViewById(R.id.tvTime3).isShown() ? grid.getChildAt(0) : grid.getChildAt(1);
        assertEquals("01:05", ((TextView) row.findViewById(R.id.tvTime3)).getText().toString());

        row.findViewById(R.id.llImageVideo).performLongClick();
        idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlSelect3).getVisibility());
        menu(a, R.id.ic_lock);
        yes();
        // Unhiding must put the video back at the path it had before setup moved it. The one row
        // left is the photo, whose play-time view stays hidden.
        assertTrue(new File(video.filePath).exists());
        assertFalse(new File(StorageConfig.privateMediaDir, "b.mp4").exists());
        assertTrue(StorageConfig.moveComplete);
        assertEquals(1, grid.getChildCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.llPlayTime3).getVisibility());
        c.stop();
    }

    @Test
    public void selectAllShareDeleteAndBack() {
        LockscreenActivity a = Robolectric.buildActivity(LockscreenActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.rvPrivateData);
        grid.getChildAt(0).findViewById(R.id.llImageVideo).performLongClick();
        idle();
        menu(a, R.id.ic_selectall);
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.rlSelect3).getVisibility());
        menu(a, R.id.ic_share);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        menu(a, R.id.ic_delete);
        yes();
        // Zero entries means both hidden files were removed from disk, not only from the grid.
        assertEquals(0, new File(StorageConfig.privateMediaDir).list().length);
        assertEquals(0, grid.getChildCount());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherFilesAreLeftOutAndAVideoWithoutDurationIsListed() throws Exception {
        new File(StorageConfig.privateMediaDir, "notes.txt").createNewFile();
        new File(StorageConfig.privateMediaDir, "c.mp4").createNewFile();
        LockscreenActivity a = Robolectric.buildActivity(LockscreenActivity.class).setup().get();
        // Two moved files plus c.mp4 give 3 rows. notes.txt is left out, while c.mp4, which is
        // empty and has no registered duration, is still listed.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rvPrivateData)).getChildCount());
    }

    @Test
    public void emptyFolderShowsEmptyView() {
        wipe(new File(StorageConfig.privateMediaDir));
        LockscreenActivity a = Robolectric.buildActivity(LockscreenActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMediaEmpty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rvPrivateData).getVisibility());
    }
}
