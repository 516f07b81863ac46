/*
 * Opens InnerPhotoAlubActivity over the three Trip photos. Before the build, the test fills the
 * static lists photoItems, PhotoAdapter.photos and MediaAdapter.mediaList. It then works the
 * album's selection mode. A long press starts the mode, taps toggle items, and clearing the last
 * mark ends the mode. Select All toggles every item and swaps its icon, and Back ends the mode
 * without closing the screen. Other tests cover delete, paste into the same album, an empty
 * selection, share, and the hide flow with its answer and pattern prompts.
 */
package com.melneNix.gallery.selection;

import static com.melneNix.gallery.selection.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.InnerPhotoAlubActivity;
import com.melneNix.gallery.activitys.PatternLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.gallery.AlbumStore;
import app.gallery.StorageConfig;
import app.gallery.album.AlbumAdapter;
import app.gallery.album.InnerAlbumAdapter;
import app.gallery.album.MediaAdapter;
import app.gallery.album.PhotoAdapter;
import app.media.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class OneAlbumTest {
    ArrayList<MediaItem> items;
    InnerPhotoAlubActivity activity;
    ViewGroup grid;

    @Before
    public void openAlbum() throws Exception {
        Phone.start();
        items = files("Trip", "a.jpg", "b.jpg", "c.jpg");
        // Each list gets its own new copy, so a delete that shrinks PhotoAdapter.photos leaves
        // items intact for the test.
        PhotoAdapter.photos = new ArrayList<>(items);
        MediaAdapter.mediaList = new ArrayList<>();
        InnerPhotoAlubActivity.photoItems = items;
        activity = Robolectric.buildActivity(InnerPhotoAlubActivity.class).setup().get();
        grid = activity.findViewById(R.id.recycler_view);
    }

    View row(int i) {
        return grid.getChildAt(i).findViewById(R.id.folder_layout);
    }

    boolean marked(int i) {
        return grid.getChildAt(i).findViewById(R.id.rlt_selectionview).getVisibility() == View.VISIBLE;
    }

    boolean inMode() {
        // Selection mode counts as on while the Select All button exists in the window and is
        // shown.
        return activity.getWindow().getDecorView().findViewById(R.id.ic_selectall) != null
                && activity.getWindow().getDecorView().findViewById(R.id.ic_selectall).isShown();
    }

    int icon(int item) {
        TextView view = activity.getWindow().getDecorView().findViewById(item);
        // Select All is a TextView whose icon is its left compound drawable; the shadow gives the
        // resource that drawable came from.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void longPressTapsAndSelectAll() {
        row(0).performLongClick();
        idle();
        assertTrue(inMode());
        assertTrue(marked(0));
        row(1).performClick();
        assertTrue(marked(1));
        row(1).performClick();
        // Unmarking the last selected item ends selection mode.
        row(0).performClick();
        idle();
        assertFalse(marked(0));
        assertFalse(inMode());

        row(2).performLongClick();
        idle();
        // With one of three marked the icon is ic_unselectall; once all three are marked it turns
        // to ic_selectall.
        assertEquals(R.mipmap.ic_unselectall, icon(R.id.ic_selectall));
        menu(activity, R.id.ic_selectall);
        assertTrue(marked(0) && marked(1) && marked(2));
        assertEquals(R.mipmap.ic_selectall, icon(R.id.ic_selectall));
        menu(activity, R.id.ic_selectall);
        // Select All again clears every mark and leaves the mode.
        assertFalse(marked(0) || marked(1) || marked(2));
        assertFalse(inMode());

        row(1).performLongClick();
        idle();
        back(activity);
        assertFalse(inMode());
        assertFalse(marked(1));
        // Back ends selection first, so the screen itself stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAsksThenDeletesTheFiles() {
        String path = items.get(0).filePath;
        row(0).performLongClick();
        idle();
        menu(activity, R.id.ic_delete);
        yes();
        assertFalse(new File(path).exists());
        assertFalse(media.rows.contains(path));
        // One of three photos deleted: the grid and PhotoAdapter.photos both drop to 2.
        assertEquals(2, grid.getChildCount());
        assertEquals(2, PhotoAdapter.photos.size());

        row(0).performLongClick();
        idle();
        // Select All, then delete the remaining two.
        menu(activity, R.id.ic_selectall);
        menu(activity, R.id.ic_delete);
        yes();
        assertEquals(0, grid.getChildCount());
        // An empty album shows the no-items layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noItemFoundLayout).getVisibility());
    }

    @Test
    public void copyPastedIntoItsOwnAlbumKeepsTheFile() {
        // What Copy on this album's first item leaves for the Paste of the album opened again.
        StorageConfig.lastName = "copy";
        StorageConfig.pendingItems = new ArrayList<>(items.subList(0, 1));
        // Paste looks up the album by name in folderPhotos, so "Trip" is mapped to its items.
        AlbumAdapter.folderPhotos = new HashMap<>();
        AlbumAdapter.folderPhotos.put("Trip", items);
        // Rebuilding the menu makes Paste reflect the pending copy; idle lets the rebuild run.
        activity.invalidateOptionsMenu();
        idle();
        activity.toolbar.getMenu().performIdentifierAction(R.id.paste, 0);
        idle();
        // The file still has the 3 bytes Phone.file wrote, and the grid still shows 3 items, not
        // 4.
        assertEquals(3, new File(items.get(0).filePath).length());
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void emptySelectionOnlyToasts() {
        row(0).performLongClick();
        idle();
        ((InnerAlbumAdapter) ((RecyclerView) grid).getAdapter()).selectedItems.clear();
        menu(activity, R.id.ic_delete);
        assertEquals("Select Photo for delete.", ShadowToast.getTextOfLatestToast());
        menu(activity, R.id.ic_share);
        assertEquals("Select Photos", ShadowToast.getTextOfLatestToast());
        // With nothing selected, Share starts no chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsContentUris() {
        row(0).performLongClick();
        row(1).performClick();
        idle();
        menu(activity, R.id.ic_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        ArrayList<Uri> uris = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // Shared items are content Uris, not file paths.
        assertEquals("content", uris.get(0).getScheme());
    }

    @Test
    public void hideNeedsAnswerAndPatternThenMovesToPrivateFolder() throws Exception {
        row(0).performLongClick();
        idle();
        menu(activity, R.id.ic_lock);
        yes();
        // The first Hide has no "ANS" stored and is stopped by a dialog about the security
        // question.
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Security question"));
        AlbumStore.putStringPref(activity, "ANS", "blue");
        menu(activity, R.id.ic_lock);
        yes();
        // With an answer but no pattern, a second dialog asks for a pattern lock.
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("You must have to set \"Pattern lock\""));
        // Confirming that dialog opens PatternLockActivity with type "open".
        yes();
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatternLockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("open", lock.getStringExtra("type"));

        AlbumStore.putBooleanPref(activity, "isPatternPwdSet", true);
        String path = items.get(0).filePath;
        menu(activity, R.id.ic_lock);
        yes();
        assertFalse(new File(path).exists());
        assertTrue(new File(StorageConfig.privateMediaDir, new File(path).getName()).exists());
        // The hidden file's original path is recorded in "lock_path_string".
        assertTrue(AlbumStore.getStringPref(activity, "lock_path_string").contains(path));
        assertEquals(2, grid.getChildCount());
        // One of three photos hidden: grid and PhotoAdapter.photos both show 2.
        assertEquals(2, PhotoAdapter.photos.size());
    }
}
