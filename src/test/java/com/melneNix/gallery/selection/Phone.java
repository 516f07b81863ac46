/*
 * Helpers shared by the selection tests. start() resets each test: AsyncTask work runs inline,
 * external storage is emptied, a fresh LegacyMediaStore is installed and the StorageConfig flags
 * are cleared. Phone.file and Phone.files then lay out album files and index them. The tap helpers
 * (menu, back, press, yes) idle the main looper after each tap, so posted work has run before the
 * test asserts.
 */
package com.melneNix.gallery.selection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.gallery.StorageConfig;
import app.media.MediaItem;

/** The phone's part for the selection tests: storage, media index, background tasks, taps on dialogs and menus. */
public final class Phone {
    /**
     * Set by start(); file() indexes through it, so start() must come first.
     */
    public static LegacyMediaStore media;

    public static void start() {
        // AsyncTask background work runs on the calling thread; results posted to the main looper
        // still wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        storage();
        media = LegacyMediaStore.install();
        // StorageConfig's static flags outlive a test, so they are reset here.
        StorageConfig.lastName = "";
        StorageConfig.moveComplete = false;
    }

    /** The phone's one external storage, emptied: the app (StorageConfig) and FileProvider keep the first
     *  test's external storage path, so every test uses that one. */
    public static File storage() {
        // The storage root is taken as the parent of StorageConfig.privateMediaDir, which is why
        // every test uses the same path.
        File storage = new File(StorageConfig.privateMediaDir).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        wipe(storage);
        return storage;
    }

    public static void wipe(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing folder, so nothing is done. Children are emptied
        // before their own delete, and dir itself is kept.
        for (int i = 0; files != null && i < files.length; i++) {
            wipe(files[i]);
            files[i].delete();
        }
    }

    /** A file in an album folder, indexed as the media scanner would, and its MediaItem. */
    public static MediaItem file(String album, String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), album + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Every test file holds the bytes {1, 2, 3}, which tests compare against.
            out.write(new byte[]{1, 2, 3});
        }
        media.index(f.getPath());
        MediaItem item = new MediaItem();
        item.filePath = f.getPath();
        item.title = name;
        item.dateAdded = new Date(f.lastModified());
        // Names ending in ".mp4" are marked "vid", all others "img".
        item.subtitle = name.endsWith(".mp4") ? "vid" : "img";
        return item;
    }

    public static ArrayList<MediaItem> files(String album, String... names) throws Exception {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String name : names) {
            items.add(file(album, name));
        }
        return items;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the contextual action bar: its button, or else the bar's overflow and then its row. */
    public static void menu(Activity a, int id) {
        View button = a.getWindow().getDecorView().findViewById(id);
        // A shown toolbar button is tapped directly; a hidden or missing one is assumed to be in
        // the overflow.
        if (button != null && button.isShown()) {
            button.performClick();
            idle();
            return;
        }
        ArrayList<View> more = new ArrayList<>();
        // The overflow button is found inside the action mode bar by its content description.
        a.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_mode_bar).findViewsWithText(more,
                a.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        more.get(0).performClick();
        idle();
        // The overflow popup is the newest window, and its rows sit in a ListView somewhere inside
        // it.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView rows = list(windows.get(windows.size() - 1));
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows hold MenuItems; the one with the asked id is clicked. If none matches, an
            // AssertionError names the id.
            if (((MenuItem) rows.getItemAtPosition(i)).getItemId() == id) {
                rows.performItemClick(rows.getChildAt(i), i, rows.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu row " + id);
    }

    static ListView list(View view) {
        // Depth-first: the first ListView found in child order wins, and a tree with none gives
        // null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Ends the contextual action bar as the user does, with Back. */
    public static void back(Activity a) {
        // Back is sent as a key down then up, as a real key press delivers it.
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    public static AlertDialog dialog() {
        // The most recently shown alert dialog; press() and yes() act on it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void press(int button) {
        // button is a DialogInterface constant such as BUTTON_POSITIVE.
        dialog().getButton(button).performClick();
        idle();
    }

    public static void yes() {
        press(DialogInterface.BUTTON_POSITIVE);
    }
}
