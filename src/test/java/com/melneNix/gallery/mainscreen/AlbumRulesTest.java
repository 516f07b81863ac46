/*
 * Checks three rules behind the album list under Robolectric. AlbumAdapter orders album names by
 * the saved Filter and Asc preferences. PhotoAlbumService.scanFolder decides which files become
 * album entries and images or videos. DeleteFilesTask with an AlbumDeleteCallback removes chosen
 * albums from disk and from the list. Each test starts from the static state MainScreenTest.reset
 * clears, and writes its files with MainScreenTest.file.
 */
package com.melneNix.gallery.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.melneNix.gallery.activitys.MainActivity;
import com.melneNix.gallery.services.PhotoAlbumService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

import app.gallery.album.AlbumAdapter;
import app.gallery.album.AlbumDeleteCallback;
import app.media.DeleteFilesTask;
import app.media.MediaItem;

/** The rules the main screen rests on: album sort orders, what the storage scan takes, album delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRulesTest {

    /**
     * MainScreenTest's reset touches only static fields and the AsyncTask executor, so a throwaway
     * instance is enough to reuse it here.
     */
    @Before
    public void reset() {
        new MainScreenTest().reset();
    }

    /**
     * Blank items are enough because count sorting looks only at each list's size.
     */
    private static ArrayList<MediaItem> items(int count) {
        ArrayList<MediaItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new MediaItem());
        }
        return list;
    }

    /**
     * The preferences are written with commit before sortFolders runs, so the sort sees the chosen
     * Filter and Asc values; the result is read back as text such as "[Alpha, beta, gamma]".
     */
    private static String sorted(AlbumAdapter adapter, String filter, String order) {
        adapter.activity.getSharedPreferences("photgallerydb", 0).edit()
                .putString("Filter", filter).putString("Asc", order).commit();
        adapter.sortFolders();
        return Arrays.toString(adapter.folderNames);
    }

    @Test
    public void sortsAlbumsByNameOrCountEachWay() {
        // The activity is built but not set up; here the adapter uses it only to reach the
        // preferences.
        AlbumAdapter adapter = new AlbumAdapter(Robolectric.buildActivity(MainActivity.class).get());
        HashMap<String, ArrayList<MediaItem>> albums = new HashMap<>();
        albums.put("beta", items(1));
        albums.put("Alpha", items(3));
        albums.put("gamma", items(2));
        adapter.setFolders(albums);
        // A HashMap has no defined order, so this shows that setFolders sorts by name ascending
        // before any preference is saved.
        assertEquals("[Alpha, beta, gamma]", Arrays.toString(adapter.folderNames));

        assertEquals("[gamma, beta, Alpha]", sorted(adapter, "Name", "Descending"));
        assertEquals("[Alpha, beta, gamma]", sorted(adapter, "Name", "Ascending"));
        // Counts are beta 1, gamma 2, Alpha 3, so ascending gives beta, gamma, Alpha and
        // descending reverses it.
        assertEquals("[beta, gamma, Alpha]", sorted(adapter, "No. of Media", "Ascending"));
        assertEquals("[Alpha, gamma, beta]", sorted(adapter, "No. of Media", "Descending"));
    }

    @Test
    public void scanTakesNonEmptyMediaOutsideHiddenFolders() throws Exception {
        // These ten count: four image extensions (jpg, png, jpeg, gif) and six video ones (mp4,
        // avi, 3gp, wmv, mkv, flv).
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg", "d.gif", "e.mp4", "f.avi", "g.3gp", "h.wmv", "i.mkv", "j.flv"}) {
            MainScreenTest.file("Media/" + name, 10, 1);
        }
        // A dot-named file, an upper-case extension, a text file, a zero-byte file and a dot-named
        // folder each test one exclusion or inclusion rule.
        MainScreenTest.file("Media/.hiddenfile.jpg", 10, 1);
        MainScreenTest.file("Media/upper.JPG", 10, 1);
        MainScreenTest.file("Media/notes.txt", 10, 1);
        MainScreenTest.file("Media/empty.jpg", 0, 1);
        MainScreenTest.file(".secret/x.jpg", 10, 1);
        // 2 * 1024 * 1024 = 2,097,152 bytes, which the scan turns into the text "2 MB".
        MainScreenTest.file("Deep/Inner/y.mp4", 2 * 1024 * 1024, 1);

        PhotoAlbumService service = Robolectric.buildService(PhotoAlbumService.class).create().get();
        // Fresh empty collections, so the sizes asserted below count only this scan.
        service.albumsByFolder = new HashMap<>();
        service.images = new ArrayList<>();
        service.videos = new ArrayList<>();
        HashMap<String, ArrayList<MediaItem>> albums = service.scanFolder(Environment.getExternalStorageDirectory());

        // Only folders holding files become albums: "Deep" holds just a folder and ".secret" is
        // skipped, while the nested file is keyed by its immediate parent "Inner".
        assertEquals(new TreeSet<>(Arrays.asList("Inner", "Media")), new TreeSet<>(albums.keySet()));
        // 11 is the ten listed names plus upper.JPG; the hidden, text and empty files are left
        // out.
        assertEquals(11, albums.get("Media").size());
        // 5 images is the four image names plus upper.JPG; 7 videos is the six video names plus
        // Deep/Inner/y.mp4.
        assertEquals(5, service.images.size());
        assertEquals(7, service.videos.size());
        MediaItem deep = albums.get("Inner").get(0);
        assertEquals("Inner", deep.groupKey);
        // As the asserts show, the entry's field named thumbnail holds the extension and the field
        // named mimeType holds the size text.
        assertEquals("mp4", deep.thumbnail);
        assertEquals("2 MB", deep.mimeType);
    }

    /** The phone's media store, which Robolectric lacks: it has no rows, so a delete removes none. */
    public static class EmptyMediaStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void deletingSelectedAlbumsEmptiesEachOfThem() throws Exception {
        // "media" is the MediaStore authority, so the delete task's content resolver calls reach
        // this empty provider.
        Robolectric.setupContentProvider(EmptyMediaStore.class, "media");
        File a = MainScreenTest.file("One/a.jpg", 10, 1);
        File b = MainScreenTest.file("Two/b.jpg", 10, 1);
        File c = MainScreenTest.file("Three/c.jpg", 10, 1);
        // start() runs the scan, so the adapter already lists One, Three and Two.
        MainActivity activity = MainScreenTest.start();
        AlbumAdapter adapter = (AlbumAdapter) MainScreenTest.page(0).getAdapter();

        // The task gets the album names and the static folderPhotos map; with reset's in-line
        // executor its background work runs here, and idle then delivers the posted result to the
        // callback.
        new DeleteFilesTask(activity, new AlbumDeleteCallback(adapter), new ArrayList<>(Arrays.asList("One", "Two")), AlbumAdapter.folderPhotos).execute();
        MainScreenTest.idle();

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        // albumNames reads the rows on page 0, so this checks the visible list was refreshed, not
        // just the disk.
        assertEquals("[Three]", MainScreenTest.albumNames().toString());
    }
}
