/*
 * Shared static settings: the hidden media folder at the external storage root, a flag that
 * AlbumStore.restoreFiles sets on completion, a name string and a list of pending media items.
 */
package app.gallery;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.media.MediaItem;

public class StorageConfig {

    public static final String privateMediaDir = Environment.getExternalStorageDirectory().getPath()
            + "/.PhotoGalleryPrivateMedia/";

    public static String lastName;

    public static boolean moveComplete;

    public static ArrayList<MediaItem> pendingItems = new ArrayList<>();

    static {
        String legacyDir = Environment.getExternalStorageDirectory() + File.separator + ".PhotoGallery1/";
    }
}
