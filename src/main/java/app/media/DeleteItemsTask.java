/*
 * Deletes a chosen list of media items as an AsyncTask. onPreExecute shows a progress dialog,
 * doInBackground deletes each item's file, and onPostExecute hides the dialog and sends a fixed
 * message to the Messenger. For every file actually deleted, a main-thread runnable removes the
 * item from the caller's mediaList and drops its MediaStore row. It also removes the matching
 * entry from PhotoAdapter.photos or MediaAdapter.mediaList, and from the AlbumAdapter.folderPhotos
 * list under the item's groupKey. All list removals match by filePath through MediaItem.equals.
 */
package app.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import app.gallery.album.AlbumAdapter;
import app.gallery.album.MediaAdapter;
import app.gallery.album.PhotoAdapter;

/**
 * Deletes each item's file in the background, then, on the main thread, removes it from
 * mediaList, MediaStore, the static adapter lists and its folderPhotos group.
 */
public class DeleteItemsTask extends AsyncTask<Void, Void, Void> {
    public Activity activity;
    public ProgressDialog progressDialog;
    public Messenger listener;
    public ArrayList<MediaItem> items;
    /**
     * The caller's list, changed in place on the main thread as deletions succeed.
     */
    public ArrayList<MediaItem> mediaList;

    public DeleteItemsTask(Activity activity, Messenger listener, ArrayList<MediaItem> items, ArrayList<MediaItem> mediaList) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
        this.mediaList = mediaList;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");

        if(!activity.isFinishing()) {
            if(progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        // A null or empty items list deletes nothing, yet onPostExecute still sends the success
        // message to the listener.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                File file = new File(items.get(i).filePath);
                // Held in a final local so the posted runnable keeps referring to this item after
                // the loop moves on.
                final MediaItem deleted = items.get(i);
                // Lists and MediaStore are updated only for items whose file was actually deleted,
                // on the main thread, which reads the lists.
                if (file.delete()) {
                    activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    // Removes the first entry with the same filePath, since MediaItem.equals
                    // compares only that field.
                    mediaList.remove(deleted);
                    int mediaType = -1;
                    // Case-sensitive suffix test: pic.png gives 0 and the image table, video.mkv
                    // gives 1, and any other name keeps -1 and falls to the video branch.
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")
                            || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif")) {
                        mediaType = 0;
                    } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi")
                            || file.getName().endsWith(".3gp") || file.getName().endsWith(".wmv")
                            || file.getName().endsWith(".mkv") || file.getName().endsWith(".flv")) {
                        mediaType = 1;
                    }

                    if(mediaType == 0) {
                        // MediaStore failures are swallowed so the list updates below still run.
                        try {
                            activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{new File(deleted.filePath).getAbsolutePath()});
                        } catch (Exception ex) {
                        }
                        try {
                            if(PhotoAdapter.photos != null && PhotoAdapter.photos.size() > 0) {
                                MediaItem item = new MediaItem();
                                item.filePath = file.getAbsolutePath();
                                if(PhotoAdapter.photos.contains(item)) {
                                    PhotoAdapter.photos.remove(item);
                                }
                            }
                        } catch (Exception ex) {

                        }
                    } else {
                        try {
                            activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.VideoColumns.DATA + "=?", new String[]{new File(deleted.filePath).getAbsolutePath()});
                        } catch (Exception ex) {
                        }
                        try {
                            if(MediaAdapter.mediaList != null && MediaAdapter.mediaList.size() > 0) {
                                MediaItem item = new MediaItem();
                                item.filePath = file.getAbsolutePath();
                                if(MediaAdapter.mediaList.contains(item)) {
                                    MediaAdapter.mediaList.remove(item);
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }

                    // groupKey selects the folderPhotos list to update; a key absent from
                    // folderPhotos skips this step, and any exception here is swallowed.
                    String key = deleted.groupKey;
                    try {
                        MediaItem item = new MediaItem();
                        item.filePath = file.getAbsolutePath();
                        if(AlbumAdapter.folderPhotos.containsKey(key)) {
                            ArrayList<MediaItem> fPics = AlbumAdapter.folderPhotos.get(key);
                            if(fPics.contains(item)) {
                                fPics.remove(item);
                            }
                        }
                    } catch(Exception ex) {

                    }
                    }
                    });
                }
            }

            // Drops this task's reference to the caller's list once every file has been tried; the
            // posted runnables keep their own captured items.
            items = new ArrayList<>();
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

        // The value returned by translate is ignored, and the same message is sent whether or not
        // any file was deleted.
        if(listener != null) {
            listener.translate("Delete Successfully");
        }
    }

    public interface Messenger {
        String translate(String param); // fire this method inside DeleteItemsTask onPostExecute.
    }
}
