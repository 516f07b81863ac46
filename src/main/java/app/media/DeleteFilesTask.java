/*
 * Runs a folder deletion as an AsyncTask. onPreExecute shows a progress dialog. doInBackground
 * walks each key in paths, looks up its items in itemsByKey and deletes every direct child of the
 * first item's folder. onPostExecute hides the dialog and resets the album adapter. Each
 * successful file delete posts a main-thread runnable that drops the file's MediaStore row and its
 * entry in PhotoAdapter.photos or MediaAdapter.mediaList, and each processed key is then dropped
 * from paths and itemsByKey on the main thread too. paths and itemsByKey are the caller's own
 * collections and are changed in place.
 */
package app.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.gallery.album.AlbumDeleteCallback;
import app.gallery.album.AlbumAdapter;
import app.gallery.album.MediaAdapter;
import app.gallery.album.PhotoAdapter;

/**
 * Deletes every file in a folder on a background thread, then, on the main thread, removes each
 * deleted file from MediaStore and from the static adapter lists, with a progress dialog shown
 * meanwhile.
 */
public class DeleteFilesTask extends AsyncTask<Void, Void, Void> {
    /**
     * Used on both threads: onPreExecute and onPostExecute use it for the dialog and the finishing
     * check, and doInBackground uses it for runOnUiThread and the content resolver.
     */
    public Activity activity;
    public ProgressDialog progressDialog;
    public DeleteListener listener;
    /**
     * Keys to delete; each processed key is removed on the main thread, so the caller's list
     * shrinks as folders are handled.
     */
    public ArrayList<String> paths;
    /**
     * Maps each key to its media items; only the first item's folderPath is read, and processed
     * keys are removed from the map.
     */
    public HashMap<String, ArrayList<MediaItem>> itemsByKey;

    public DeleteFilesTask(Activity activity, DeleteListener listener, ArrayList<String> paths, HashMap<String, ArrayList<MediaItem>> itemsByKey) {
        this.activity = activity;
        this.listener = listener;
        this.paths = paths;
        this.itemsByKey = itemsByKey;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");

        // Skipped when the activity is finishing, so no dialog is attached to a closing window.
        if(!activity.isFinishing()) {
            if(progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Nothing is deleted unless both itemsByKey and paths are non-null and non-empty;
        // otherwise the task just returns.
        if (itemsByKey != null && itemsByKey.size() > 0) {
            if (paths != null && paths.size() > 0) {
                // Each selected key in turn; the keys are copied first because processed keys are
                // removed from paths. The folder comes from the first item stored under the key; a
                // missing or empty list there throws.
                ArrayList<String> keys = new ArrayList<>(paths);
                for (int i = 0; i < keys.size(); i++) {
                    String key = keys.get(i);
                    ArrayList<MediaItem> pics = itemsByKey.get(key);
                    String folderPath = pics.get(0).folderPath;
                    File dir = new File(folderPath);
                    // A folderPath that is not a directory is skipped entirely, and its key then
                    // stays in paths and itemsByKey, because the removal below is inside this
                    // branch.
                    if (dir.isDirectory()) {
                        // Only direct children are listed; File.delete returns false on a
                        // non-empty subdirectory, so such entries stay and get no MediaStore or
                        // list cleanup.
                        String[] children = dir.list();
                        for (String child : children) {
                            File file = new File(dir, child);

                            // MediaStore rows and adapter entries are removed only for files the
                            // delete actually removed, on the main thread, which reads the lists.
                            if (file.delete()) {
                                activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                int mediaType = -1;
                                // Picks the MediaStore table by case-sensitive suffix: photo.jpg
                                // gives 0 (images), clip.mp4 gives 1 (video), and a name matching
                                // neither list keeps -1.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")
                                        || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif")) {
                                    mediaType = 0;
                                } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi")
                                        || file.getName().endsWith(".3gp") || file.getName().endsWith(".wmv")
                                        || file.getName().endsWith(".mkv") || file.getName().endsWith(".flv")) {
                                    mediaType = 1;
                                }

                                // Only 0 takes the image branch; both 1 and -1 go to the else
                                // branch, which targets the video table.
                                if(mediaType == 0) {
                                    // Removes rows whose DATA column equals the deleted file's
                                    // absolute path.
                                    activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Images.ImageColumns.DATA + "=?", new String[]{file.getAbsolutePath()});

                                    if(PhotoAdapter.photos != null && PhotoAdapter.photos.size() > 0) {
                                        // A probe carrying only filePath is enough, because
                                        // MediaItem.equals compares filePath alone; contains and
                                        // remove therefore find the stored item with the same
                                        // path.
                                        MediaItem item = new MediaItem();
                                        item.filePath = file.getAbsolutePath();
                                        if(PhotoAdapter.photos.contains(item)) {
                                            PhotoAdapter.photos.remove(item);
                                        }
                                    }
                                } else {
                                    activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Video.VideoColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
                                    // Any exception while touching MediaAdapter.mediaList is
                                    // swallowed, so a failed list update does not end the runnable
                                    // with an error.
                                    try {
                                        if(MediaAdapter.mediaList != null && MediaAdapter.mediaList.size() > 0) {
                                            MediaItem item = new MediaItem();
                                            item.filePath = file.getAbsolutePath();
                                            if(MediaAdapter.mediaList.contains(item)) {
                                                MediaAdapter.mediaList.remove(item);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                                }
                                });
                            }
                        }
                        // Posted after all of this folder's per-file runnables, so on the main
                        // thread the key is removed only after those file updates have run.
                        activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        paths.remove(key);
                        itemsByKey.remove(key);
                        }
                        });
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if(!activity.isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        // listener must be an AlbumDeleteCallback; the cast below throws ClassCastException for
        // any other DeleteListener.
        if(listener != null) {
            AlbumDeleteCallback c = (AlbumDeleteCallback) listener;
            // Rebuilds the folder names from the keys still in AlbumAdapter.folderPhotos, with the
            // array sized to the map's current size.
            c.adapter.folderNames = AlbumAdapter.folderPhotos.keySet().
                    toArray(new String[AlbumAdapter.folderPhotos.size()]);
            // Leaves selection mode and starts a fresh, empty selection list, then finishes any
            // open action mode before re-sorting the folders.
            c.adapter.selectionMode = false;
            c.adapter.selectedFolders = new ArrayList<>();
            c.adapter.selectedFolders.clear();
            if(AlbumAdapter.actionMode != null) {
                AlbumAdapter.actionMode.finish();
            }
            c.adapter.sortFolders();
        }
    }

    /**
     * Declares no methods; a listener is only used after being cast to AlbumDeleteCallback in
     * onPostExecute.
     */
    public interface DeleteListener {
    }
}
