/*
 * Drives the main screen under Robolectric as a user would. Files are written to emulated external
 * storage, MainActivity is started with storage granted, the PhotoAlbumService intents it records
 * are run by hand, and the main looper is idled so scan results reach the three pager pages.
 * Helpers read the pages back (album names, counts, rows, the no-item layout) and act on them
 * (toolbar items, long presses, pasting in an album screen). The app keeps its lists and pending
 * copy or cut in static fields, so reset clears them before each test, and AlbumRulesTest reuses
 * it.
 */
package com.melneNix.gallery.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;
import com.melneNix.gallery.selection.Phone;
import com.melneNix.gallery.activitys.InnerPhotoAlubActivity;
import com.melneNix.gallery.activitys.MainActivity;
import com.melneNix.gallery.activitys.SettingActivity;
import com.melneNix.gallery.activitys.SlideShowActivity;
import com.melneNix.gallery.services.PhotoAlbumService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.gallery.StorageConfig;
import app.gallery.album.AlbumAdapter;
import app.gallery.album.MediaAdapter;
import app.gallery.album.PhotoAdapter;
import app.gallery.ui.AlbumFragment;
import app.media.MediaItem;

/** The main screen's jobs, each started from MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Resets the app's static lists, which outlive one test, and runs AsyncTasks in line. */
    @Before
    public void reset() {
        Phone.storage();
        PhotoAdapter.photos = null;
        PhotoAdapter.actionMode = null;
        MediaAdapter.mediaList = null;
        MediaAdapter.actionMode = null;
        AlbumAdapter.folderPhotos = null;
        AlbumAdapter.actionMode = null;
        AlbumFragment.needsRefresh = false;
        InnerPhotoAlubActivity.photoItems = null;
        StorageConfig.moveComplete = false;
        // Only doInBackground runs in line; onPostExecute is still posted to the main looper, so
        // tests call idle after each action before checking results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Makes a file of size bytes under external storage, dated minutesAgo minutes back. */
    static File file(String path, int size, int minutesAgo) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // Parent folders are made first, so nested paths such as "Deep/Inner/y.mp4" work.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is size zero bytes; size 0 gives an empty file, which the scan leaves
            // out.
            out.write(new byte[size]);
        }
        // The long multiplier keeps the product in long arithmetic; 50 minutes is 3,000,000 ms
        // back, which lets tests check newest-first order.
        f.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
        return f;
    }

    /** Grants storage, starts MainActivity, runs the services it started and the main looper. */
    static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // The grant comes before setup, so MainActivity builds its tabs instead of asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runServices();
        return activity;
    }

    /**
     * Robolectric records startService calls instead of running them; each recorded intent builds
     * a service that is created and given a start command (flags 0, start id 1). The loop ends
     * when no recorded start is left, and the final idle delivers the posted scan results.
     */
    static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(com.melneNix.gallery.services.PhotoAlbumService.class, service).create().startCommand(0, 1);
        }
        idle();
    }

    static void idle() {
        // Runs every task already queued on the main looper, such as AsyncTask results and adapter
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list inside the pager page at index (0 albums, 1 photos, 2 videos). */
    static RecyclerView page(int index) {
        // Relies on the pager having all three pages as children in tab order, each page holding
        // its RecyclerView as its first child.
        ViewGroup page = (ViewGroup) MainActivity.viewPager.getChildAt(index);
        return (RecyclerView) page.getChildAt(0);
    }

    static View noItem(int index) {
        // The no-item layout of that page; tests check whether it is visible or gone.
        return MainActivity.viewPager.getChildAt(index).findViewById(R.id.noItemFoundLayout);
    }

    /** Names shown by the album rows, top to bottom. */
    static ArrayList<String> albumNames() {
        ArrayList<String> names = new ArrayList<>();
        RecyclerView list = page(0);
        // Only laid-out rows are children; the tests keep albums few enough that all of them are.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_folderName)).getText().toString());
        }
        return names;
    }

    static void clickMenu(MainActivity activity, int id) {
        // The menu is rebuilt for the current page before the tap, because the items shown differ
        // per page; idle after the tap lets posted work finish.
        activity.invalidateOptionsMenu();
        idle();
        activity.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void asksForStorageAndBuildsTabsWhenGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a grant, setup asks for storage with request code 1 and builds no tabs; the
        // later calls pass the same code back.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, activity.tabLayout == null ? 0 : activity.tabLayout.getTabCount());

        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted, Now you can access data.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, activity.tabLayout.getTabCount());
    }

    @Test
    public void deniedStorageExplainsThenAsksAgainOrCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // With the rationale flag set, a denial shows an explanation dialog instead of only a
        // toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Kept so the positive button can be shown to make a new request, not reuse this one.
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        int[] denied = {PackageManager.PERMISSION_DENIED};

        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, denied);
        assertEquals("Permission Denied, You cannot access data.", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow access to all the permissions", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, denied);
        // The second denial shows the dialog again; its negative button closes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsShowTheirPagesAndAPageChangeEndsSelection() throws Exception {
        // One photo gives the Photos page a row to long-press.
        file("Camera/a.jpg", 10, 5);
        MainActivity activity = start();
        String[] titles = {"Albums", "Photos", "Videos"};
        for (int i = 0; i < 3; i++) {
            View custom = activity.tabLayout.getTabAt(i).getCustomView();
            assertEquals(titles[i], ((TextView) custom.findViewById(R.id.title)).getText().toString());
            assertNotNull(((android.widget.ImageView) custom.findViewById(R.id.icon)).getDrawable());
        }
        // The first tab's custom view starts selected.
        assertTrue(activity.tabLayout.getTabAt(0).getCustomView().isSelected());

        ((View) activity.tabLayout.getTabAt(2).getCustomView().getParent()).performClick();
        idle();
        // The click goes to the custom view's parent tab view, which handles tab clicks; the pager
        // follows to page 2.
        assertEquals(2, MainActivity.viewPager.getCurrentItem());

        // A long press on a photo opens a selection mode; going to another page ends it.
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        page(1).getChildAt(0).performLongClick();
        assertNotNull(PhotoAdapter.actionMode);
        MainActivity.viewPager.setCurrentItem(0);
        idle();
        assertNull(PhotoAdapter.actionMode);
    }

    @Test
    public void scanFillsAlbumsPhotosAndVideos() throws Exception {
        // The three files are 5, 4 and 3 minutes old.
        file("Camera/a.jpg", 10, 5);
        file("Camera/b.png", 10, 4);
        file("Trips/c.mp4", 10, 3);
        MainActivity activity = start();

        assertEquals("[Camera, Trips]", albumNames().toString());
        View camera = page(0).getChildAt(0);
        assertEquals("2", ((TextView) camera.findViewById(R.id.tv_folderTotal)).getText().toString());
        assertNotNull(((android.widget.ImageView) camera.findViewById(R.id.folderImage)).getDrawable());
        // The section title is the album name's first letter, "C" for Camera.
        assertEquals("C", ((AlbumAdapter) page(0).getAdapter()).getSectionTitle(0));
        // Photos lists the jpg and the png; Videos lists the mp4.
        assertEquals(2, page(1).getChildCount());
        assertEquals(1, page(2).getChildCount());
        assertEquals(View.GONE, noItem(1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        // The channel the service's foreground notification is posted to (OreoSupport).
        assertNotNull(activity.getSystemService(android.app.NotificationManager.class).getNotificationChannel("com.example.gallery.ANDROID"));
    }

    @Test
    public void scanRunsInTheBackgroundAndEveryStartEndsTheService() throws Exception {
        file("Camera/a.jpg", 10, 5);
        ArrayList<Runnable> background = new ArrayList<>();
        // The executor now only collects background work, so the scan waits until a test runs it
        // by hand.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        start();
        // No rows before the held work runs shows the scan is off the main thread.
        assertEquals(0, page(0).getChildCount());
        // The first collected task is the scan; idle then delivers its result to the album list.
        background.remove(0).run();
        idle();
        assertEquals("[Camera]", albumNames().toString());

        // A second start with start id 2 queues another scan; running it ends the service by
        // stopSelf.
        PhotoAlbumService service = Robolectric.buildService(PhotoAlbumService.class, new Intent()).create().startCommand(0, 2).get();
        background.remove(0).run();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void emptyStorageShowsNoItemOnEveryTab() {
        // With no files at all, every page shows its no-item layout.
        start();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, noItem(i).getVisibility());
        }
    }

    @Test
    public void sortDialogSavesAndAppliesTheChoice() throws Exception {
        file("Alpha/a.jpg", 10, 5);
        // Alpha has one photo and Beta two, so sorting by count descending flips the name order.
        file("Beta/b.jpg", 10, 5);
        file("Beta/c.jpg", 10, 5);
        MainActivity activity = start();
        assertEquals("[Alpha, Beta]", albumNames().toString());

        clickMenu(activity, R.id.ic_sort);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing saved yet, the dialog starts on Name and Ascending.
        assertTrue(((android.widget.RadioButton) dialog.findViewById(R.id.rbName)).isChecked());
        assertTrue(((android.widget.RadioButton) dialog.findViewById(R.id.rbAsc)).isChecked());
        dialog.findViewById(R.id.rbNoMedia).performClick();
        dialog.findViewById(R.id.rbDesc).performClick();
        // The select button saves the two choices and closes the dialog.
        dialog.findViewById(R.id.tvSelect).performClick();
        idle();

        android.content.SharedPreferences prefs = activity.getSharedPreferences("photgallerydb", 0);
        // The saved texts are the same values AlbumRulesTest writes straight into the preferences.
        assertEquals("No. of Media", prefs.getString("Filter", null));
        assertEquals("Descending", prefs.getString("Asc", null));
        assertFalse(dialog.isShowing());
        assertEquals("[Beta, Alpha]", albumNames().toString());
    }

    /** Goes to the Photos tab and long-presses the photo of this file. */
    static void longPressOnPhotosTab(File photo) {
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        int row = 0;
        // Finds the photo's index in the static photos list by path; this index is also its row
        // because all rows are laid out. A path not in the list ends in an
        // IndexOutOfBoundsException.
        while (!PhotoAdapter.photos.get(row).filePath.equals(photo.getPath())) {
            row++;
        }
        page(1).getChildAt(row).performLongClick();
    }

    @Test
    public void deletingTheOnlyPhotoOfAnAlbumLeavesTheOtherAlbumsListed() throws Exception {
        // Alpha holds only this photo, so deleting it should leave Alpha with no files.
        File only = file("Alpha/a.jpg", 10, 5);
        file("Beta/b.jpg", 10, 5);
        file("Beta/c.jpg", 10, 5);
        file("Gamma/d.jpg", 10, 5);
        MainActivity activity = start();
        longPressOnPhotosTab(only);
        Phone.menu(activity, R.id.ic_delete);
        // After Phone.menu is called with the delete id, the confirmation's positive button
        // carries out the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(only.exists());

        MainActivity.viewPager.setCurrentItem(0);
        idle();
        // Alpha is gone and the counts of Beta (2) and Gamma (1) are unchanged.
        assertEquals("[Beta, Gamma]", albumNames().toString());
        assertEquals("2", ((TextView) page(0).getChildAt(0).findViewById(R.id.tv_folderTotal)).getText().toString());
        assertEquals("1", ((TextView) page(0).getChildAt(1).findViewById(R.id.tv_folderTotal)).getText().toString());
    }

    @Test
    public void settingsItemOnEveryTabAndPhotosVideosShowOnlyIt() {
        MainActivity activity = start();
        clickMenu(activity, R.id.ic_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Pages 1 and 2 hide sort and new-folder, but settings still opens SettingActivity.
        for (int page = 1; page < 3; page++) {
            MainActivity.viewPager.setCurrentItem(page);
            clickMenu(activity, R.id.ic_setting);
            Menu menu = activity.toolbar.getMenu();
            assertFalse(menu.findItem(R.id.ic_sort).isVisible());
            assertFalse(menu.findItem(R.id.ic_folder).isVisible());
            assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tappingAnAlbumOpensItNewestFirst() throws Exception {
        // The old file is 50 minutes back and the new one 1, so newest-first puts new.jpg first.
        file("Camera/old.jpg", 10, 50);
        file("Camera/new.jpg", 10, 1);
        MainActivity activity = start();
        // The folder_layout view inside the row takes the tap.
        page(0).getChildAt(0).findViewById(R.id.folder_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InnerPhotoAlubActivity.class.getName(), intent.getComponent().getClassName());
        // The album's photos are handed over through the static photoItems, equal to Camera's list
        // in folderPhotos.
        assertEquals(AlbumAdapter.folderPhotos.get("Camera"), InnerPhotoAlubActivity.photoItems);

        InnerPhotoAlubActivity album = Robolectric.buildActivity(InnerPhotoAlubActivity.class, intent).setup().get();
        assertEquals("Camera", ((TextView) album.findViewById(R.id.titleToolbar)).getText().toString());
        assertTrue(InnerPhotoAlubActivity.photoItems.get(0).filePath.endsWith("new.jpg"));
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.recycler_view)).getChildCount());
        // The banner stays an empty view: the ads stand-in ends every load in its failure callback.
        assertEquals(1, ((ViewGroup) album.findViewById(R.id.ad_view_container)).getChildCount());

        // Tapping a photo opens the slideshow; no interstitial is loaded, so nothing else shows.
        ((RecyclerView) album.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertEquals(SlideShowActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        // The slideshow is the only activity started by the tap.
        assertNull(shadowOf(album).getNextStartedActivity());

        // The toolbar's home item closes the album screen.
        shadowOf(album).clickMenuItem(android.R.id.home);
        assertTrue(album.isFinishing());
    }

    @Test
    public void emptyAlbumScreenCloses() {
        // With an empty photo list, the album screen closes itself as it starts.
        InnerPhotoAlubActivity.photoItems = new ArrayList<>();
        InnerPhotoAlubActivity album = Robolectric.buildActivity(InnerPhotoAlubActivity.class).setup().get();
        assertTrue(album.isFinishing());
    }

    /** Sets a pending copy or cut of the given files, as the selection mode leaves it. */
    static void pending(String lastName, File... files) {
        // Each call replaces any earlier pending list.
        StorageConfig.pendingItems = new ArrayList<>();
        for (File f : files) {
            // Items are found in folderPhotos by parent folder name and matched by absolute path,
            // so start() must have scanned first.
            for (MediaItem item : AlbumAdapter.folderPhotos.get(f.getParentFile().getName())) {
                if (item.filePath.equals(f.getAbsolutePath())) {
                    StorageConfig.pendingItems.add(item);
                }
            }
        }
        // The tests pass "copy" or "cut"; after a paste it is asserted back to "".
        StorageConfig.lastName = lastName;
    }

    @Test
    public void pasteIntoNewFolderChecksTheNameThenCopiesOrMoves() throws Exception {
        File a = file("Camera/a.jpg", 10, 5);
        File b = file("Camera/b.jpg", 10, 5);
        file("Trips/v.mp4", 10, 5);
        MainActivity activity = start();
        pending("copy", a);

        clickMenu(activity, R.id.ic_folder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.newFolderName);
        dialog.findViewById(R.id.tvDone).performClick();
        // An empty name is refused with a toast and the dialog stays open.
        assertEquals("Please enter folder name..!", ShadowToast.getTextOfLatestToast());
        name.setText("Camera");
        dialog.findViewById(R.id.tvDone).performClick();
        // A name that matches an existing album is refused with an error on the field.
        assertEquals("Already Exist !", name.getError().toString());
        name.setText("Copies");
        dialog.findViewById(R.id.tvDone).performClick();
        idle();

        File copies = new File(Environment.getExternalStorageDirectory(), "Copies");
        assertTrue(new File(copies, "a.jpg").exists());
        // A copy leaves the source in place and adds the new album to the list.
        assertTrue(a.exists());
        assertEquals("[Camera, Copies, Trips]", albumNames().toString());
        assertEquals("", StorageConfig.lastName);
        // The single item left in mediaList shows copying a photo added nothing to it.
        assertEquals(1, MediaAdapter.mediaList.size());

        pending("cut", b);
        clickMenu(activity, R.id.ic_folder);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newFolderName)).setText("Moved");
        dialog.findViewById(R.id.tvDone).performClick();
        idle();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Moved/b.jpg").exists());
        // A cut moves the file, and the moved item's folderPath points at the new folder.
        assertFalse(b.exists());
        assertTrue(albumNames().contains("Moved"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Moved").getPath(), AlbumAdapter.folderPhotos.get("Moved").get(0).folderPath);
    }

    @Test
    public void aFileThatCannotBePastedStaysOutOfTheNewFolder() throws Exception {
        File a = file("Camera/a.jpg", 10, 5);
        File b = file("Camera/b.jpg", 10, 5);
        File c = file("Camera/c.jpg", 10, 5);
        MainActivity activity = start();
        for (String action : new String[]{"copy", "cut"}) {
            // Each round pends two files and deletes one of them from disk first, so only the
            // other can reach the new folder.
            pending(action, action.equals("copy") ? a : b, c);
            (action.equals("copy") ? a : c).delete();
            clickMenu(activity, R.id.ic_folder);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.newFolderName)).setText(action);
            dialog.findViewById(R.id.tvDone).performClick();
            idle();
            // The new album lists one item, and that file exists on disk.
            assertEquals(1, AlbumAdapter.folderPhotos.get(action).size());
            assertTrue(new File(AlbumAdapter.folderPhotos.get(action).get(0).filePath).exists());
        }
    }

    /** Counts shown by the album rows, top to bottom. */
    static ArrayList<String> albumTotals() {
        ArrayList<String> totals = new ArrayList<>();
        // Reads each row's count text in display order, such as "1" then "2".
        for (int i = 0; i < page(0).getChildCount(); i++) {
            totals.add(((TextView) page(0).getChildAt(i).findViewById(R.id.tv_folderTotal)).getText().toString());
        }
        return totals;
    }

    /** Opens the album of this row and taps Paste on its toolbar. */
    static InnerPhotoAlubActivity pasteInAlbum(MainActivity activity, int row) {
        // Opens the album, builds its screen from the captured intent, and rebuilds its menu
        // before tapping Paste, so the Paste item is in place.
        page(0).getChildAt(row).findViewById(R.id.folder_layout).performClick();
        InnerPhotoAlubActivity album = Robolectric.buildActivity(InnerPhotoAlubActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        album.invalidateOptionsMenu();
        idle();
        album.toolbar.getMenu().performIdentifierAction(R.id.paste, 0);
        idle();
        return album;
    }

    @Test
    public void cutsThatEmptyAnAlbumLeaveOnlyTheAlbumsLeft() throws Exception {
        file("Camera/a.jpg", 10, 5);
        File meme = file("Memes/m.jpg", 10, 4);
        file("Trip/t.jpg", 10, 3);
        // The controller is kept so the main screen can be paused and resumed later; start() would
        // return only the activity.
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // Storage is granted before setup, as in start().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = main.setup().get();
        runServices();

        // Camera's one photo is cut in its album and pasted in Trip's; then Back to the main screen.
        page(0).getChildAt(0).findViewById(R.id.folder_layout).performClick();
        InnerPhotoAlubActivity camera = Robolectric.buildActivity(InnerPhotoAlubActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((RecyclerView) camera.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.folder_layout).performLongClick();
        // Lets the long press's posted work run before the cut item is used.
        idle();
        Phone.menu(camera, R.id.ic_cut);
        // Rows are Camera, Memes, Trip, so row 2 is Trip.
        pasteInAlbum(activity, 2);
        // Pausing and resuming is the return to the main screen that reloads the albums.
        main.pause().resume();
        idle();
        assertEquals("[Memes, Trip]", albumNames().toString());
        // Camera is gone, Memes keeps 1 and Trip now has 2.
        assertEquals("[1, 2]", albumTotals().toString());

        // Memes' one photo is cut on the Photos tab and pasted into a new folder from the Albums tab.
        longPressOnPhotosTab(meme);
        Phone.menu(activity, R.id.ic_cut);
        clickMenu(activity, R.id.ic_folder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newFolderName)).setText("Cats");
        dialog.findViewById(R.id.tvDone).performClick();
        idle();
        // Memes is emptied by the cut, and Cats sorts before Trip by name.
        assertEquals("[Cats, Trip]", albumNames().toString());
        assertEquals("[1, 2]", albumTotals().toString());
    }

    @Test
    public void pasteIntoOpenAlbum() throws Exception {
        File a = file("Camera/a.jpg", 10, 5);
        file("Trips/t.jpg", 10, 5);
        MainActivity activity = start();
        pending("copy", a);
        // Rows are Camera and Trips, so row 1 pastes the copy into Trips.
        InnerPhotoAlubActivity album = pasteInAlbum(activity, 1);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Trips/a.jpg").exists());
        assertEquals(2, InnerPhotoAlubActivity.photoItems.size());
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.recycler_view)).getChildCount());
        // Both the static list and the open album's rows show the pasted photo, and the pending
        // name is cleared.
        assertEquals("", StorageConfig.lastName);
    }
}
