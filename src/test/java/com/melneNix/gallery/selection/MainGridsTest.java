/*
 * Opens MainActivity over two albums: Trip with two photos, and Home with a photo and a video. The
 * tests drive the selection modes of the album, photo and video grids through Phone's menu and
 * dialog helpers. They check the files, the media index and the grid child counts. They also check
 * the static state left for later steps: StorageConfig.lastName and pendingItems for a paste,
 * PhotoAdapter.actionMode, and the page of MainActivity.viewPager. Setup also runs any service the
 * screen starts, because Robolectric only records started services.
 */
package com.melneNix.gallery.selection;

import static com.melneNix.gallery.selection.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.fragment.app.Fragment;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.InnerPhotoAlubActivity;
import com.melneNix.gallery.activitys.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.gallery.AlbumStore;
import app.gallery.StorageConfig;
import app.gallery.album.PhotoAdapter;
import app.gallery.ui.AlbumFragment;
import app.gallery.ui.PhotoListFragment;
import app.gallery.ui.VideoListFragment;
import app.media.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class MainGridsTest {
    ArrayList<MediaItem> trip, home;
    MainActivity activity;

    @Before
    public void openMainScreen() throws Exception {
        Phone.start();
        trip = files("Trip", "a.jpg", "b.jpg");
        home = files("Home", "c.jpg", "v.mp4");
        // The permission is granted before the activity is built, since setup runs its creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The phone runs the scan service the screen starts.
        Intent service;
        // Each pass pops one recorded service intent and creates and starts that service, with
        // flags 0 and start id 1. The loop also catches services started by those services.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            // Robolectric.buildService only builds the service; create and startCommand run its
            // lifecycle here.
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
        }
        // Runs work the services and the screen posted to the main thread, so the grids are filled
        // before any test reads them.
        idle();
    }

    /** The grid of the page whose fragment is of this class. */
    ViewGroup grid(Class<?> page) {
        // Searches the support fragments for the first one of the given page class. If none
        // matches, it throws with that class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // Each page fragment keeps its grid in its own recyclerView field, hence the
                // three-way cast.
                return f instanceof AlbumFragment ? ((AlbumFragment) f).recyclerView
                        : f instanceof PhotoListFragment ? ((PhotoListFragment) f).recyclerView
                        : ((VideoListFragment) f).recyclerView;
            }
        }
        throw new AssertionError(page);
    }

    View row(ViewGroup grid, int i) {
        // Clicks go to the folder_layout view inside the item; index i is the i-th item view the
        // grid holds.
        return grid.getChildAt(i).findViewById(R.id.folder_layout);
    }

    boolean marked(ViewGroup grid, int i) {
        // An item counts as selected while its selection overlay is visible.
        return grid.getChildAt(i).findViewById(R.id.rlt_selectionview).getVisibility() == View.VISIBLE;
    }

    @Test
    public void albumsSelectAllAndDeleteWholeFolders() {
        ViewGroup albums = grid(AlbumFragment.class);
        // One row per album: Trip and Home.
        assertEquals(2, albums.getChildCount());
        row(albums, 0).performLongClick();
        idle();
        assertTrue(marked(albums, 0));
        menu(activity, R.id.ic_selectall);
        assertTrue(marked(albums, 1));
        // A second Select All clears every mark.
        menu(activity, R.id.ic_selectall);
        assertFalse(marked(albums, 0) || marked(albums, 1));

        // A long press starts selection again and a tap adds the second album.
        row(albums, 0).performLongClick();
        row(albums, 1).performClick();
        idle();
        menu(activity, R.id.ic_delete);
        yes();
        for (MediaItem item : trip) assertFalse(new File(item.filePath).exists());
        for (MediaItem item : home) assertFalse(new File(item.filePath).exists());
        // Deleting whole albums also drops the files' index rows.
        assertFalse(media.rows.contains(trip.get(0).filePath));
        assertEquals(0, albums.getChildCount());
    }

    @Test
    public void photosCopyGoesToAlbumsTab() {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        idle();
        // Clicking tab 1 moves the pager to page 1, the photo list.
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        ViewGroup photos = grid(PhotoListFragment.class);
        row(photos, 0).performLongClick();
        row(photos, 1).performClick();
        idle();
        menu(activity, R.id.ic_copy);
        // Copy leaves "copy" and both selected photos for a later paste, returns the pager to page
        // 0 and ends selection mode.
        assertEquals("copy", StorageConfig.lastName);
        assertEquals(2, StorageConfig.pendingItems.size());
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        assertNull(PhotoAdapter.actionMode);
    }

    @Test
    public void oneAlbumCutHandsOverAndCloses() {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        // The tab click is not idled, but the album grid is searched directly; row 0 opens an
        // album screen, whose intent is popped and used to build it.
        row(grid(AlbumFragment.class), 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        InnerPhotoAlubActivity album = Robolectric.buildActivity(InnerPhotoAlubActivity.class, open).setup().get();
        ViewGroup items = album.findViewById(R.id.recycler_view);
        row(items, 0).performLongClick();
        row(items, 1).performClick();
        idle();
        menu(album, R.id.ic_cut);
        assertEquals("cut", StorageConfig.lastName);
        assertEquals(2, StorageConfig.pendingItems.size());
        // Cut inside an album closes that screen and returns the main pager to page 0.
        assertTrue(album.isFinishing());
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void photosHideMovesToPrivateFolder() {
        // With an answer and a pattern already set, hiding goes straight to the move without the
        // prompts OneAlbumTest walks through.
        AlbumStore.putStringPref(activity, "ANS", "blue");
        AlbumStore.putBooleanPref(activity, "isPatternPwdSet", true);
        ViewGroup photos = grid(PhotoListFragment.class);
        row(photos, 0).performLongClick();
        idle();
        // The row long-pressed at index 0 is PhotoAdapter.photos.get(0).
        String path = PhotoAdapter.photos.get(0).filePath;
        menu(activity, R.id.ic_lock);
        yes();
        assertFalse(new File(path).exists());
        assertTrue(new File(StorageConfig.privateMediaDir, new File(path).getName()).exists());
        // The photo grid held a.jpg, b.jpg and c.jpg; one hidden leaves 2.
        assertEquals(2, photos.getChildCount());
    }

    @Test
    public void videosDelete() {
        ViewGroup videos = grid(VideoListFragment.class);
        row(videos, 0).performLongClick();
        idle();
        menu(activity, R.id.ic_delete);
        yes();
        // home.get(1) is v.mp4, the only video, so the grid ends empty.
        assertFalse(new File(home.get(1).filePath).exists());
        assertEquals(0, videos.getChildCount());
    }

    @Test
    public void videosShareAndCut() {
        ViewGroup videos = grid(VideoListFragment.class);
        row(videos, 0).performLongClick();
        idle();
        menu(activity, R.id.ic_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        // One stream Uri for the one selected video.
        assertEquals(1, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The selection survives Share, so Cut right after acts on the same video.
        menu(activity, R.id.ic_cut);
        assertEquals("cut", StorageConfig.lastName);
        assertEquals(home.get(1).filePath, StorageConfig.pendingItems.get(0).filePath);
    }
}
