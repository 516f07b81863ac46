/*
 * Stands in for the media content provider, backed by a plain list of file paths. Phone installs
 * it, Phone.file adds a row for each file it creates, and the tests read the list to see which
 * files the app added to or removed from the index.
 */
package com.melneNix.gallery.selection;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's MediaStore as the app (targetSdk 29, legacy storage) sees it: rows keyed by "_data",
 * inserts take "_data", deletes "_data=?" report how many rows went. (Robolectric's own media
 * provider is the scoped-storage one of newer releases, which refuses both.)
 */
public class LegacyMediaStore extends ContentProvider {
    /**
     * Every indexed path in insertion order, duplicates allowed; the tests read it directly.
     */
    public final List<String> rows = new ArrayList<>();

    public static LegacyMediaStore install() {
        // Registers under the authority "media", so resolver calls on media URIs reach this
        // provider.
        return Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
    }

    /** The media scanner's part: a row for a file on storage. */
    public void index(String path) {
        rows.add(path);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values.getAsString("_data"));
        // The returned Uri ends in the new row count, so the third row inserted gives ".../3".
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int n = 0;
        // Removes every row equal to args[0], ignoring the selection text. A path indexed twice
        // gives 2; null args give 0.
        while (args != null && rows.remove(args[0])) {
            n++;
        }
        return n;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection and sort are ignored: every row comes back under the single column
        // "_data".
        MatrixCursor c = new MatrixCursor(new String[]{"_data"});
        for (String row : rows) {
            c.addRow(new Object[]{row});
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
