/*
 * Moves media files into an album folder and back, remembering each move as a one-pair map from
 * original path to new path. The lists of pairs are kept as JSON in the GalleryAppPreferences file
 * under lock_path_string and trash_path_string; loadPathList parses them and savePathList
 * overwrites them. moveFiles and restoreFiles reload the list they work on into the shared static
 * fields, save it after each file they record or restore, and keep MediaStore rows in step with
 * the renames. The other methods are plain boolean and string reads and writes on the same
 * preferences file.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AlbumStore {
    /**
     * Reassigned to the GalleryAppPreferences file by most accessors; it carries no state between
     * calls beyond that handle.
     */
    public static SharedPreferences prefs;


    /**
     * Pairs of original path to moved path, reloaded from preferences by moveFiles before pairs
     * are added and by restoreFiles, which loads the trash list into it when restoring from trash.
     */
    public static ArrayList<HashMap<String, String>> lockPaths;
    public static ArrayList<HashMap<String, String>> trashPaths;
    /**
     * The last pair moveFiles added to lockPaths; null until the first recorded image or video
     * move.
     */
    public static HashMap<String, String> currentEntry;

    static {
        lockPaths = new ArrayList<>();
        trashPaths = new ArrayList<>();
        currentEntry = null;
    }

    public static boolean getBooleanPref(Context context, String key) {
        prefs = context.getSharedPreferences("GalleryAppPreferences", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }
    public static void putBooleanPref(Context context, String key, boolean value) {
        prefs = context.getSharedPreferences("GalleryAppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static String getStringPref(Context context, String key) {
        return context.getSharedPreferences("GalleryAppPreferences", Context.MODE_PRIVATE).getString(key, null);
    }
    public static void putStringPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("GalleryAppPreferences", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringValue(Context context, String key) {
        return context.getSharedPreferences("GalleryAppPreferences", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putStringValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("GalleryAppPreferences", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Parses the JSON stored under listName into a list of one-pair maps and returns an empty list
     * instead of null. A missing key reads as "", so the first peek hits end of input while
     * isEmpty is still true and the result is empty; a stored null literal also gives an empty
     * list, and [{"/a/x.jpg":"/b/x.jpg"}] gives one pair.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<HashMap<String, String>> loadPathList(Context context, String listName) {
        prefs = context.getSharedPreferences("GalleryAppPreferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(listName, ""); // Retrieve the saved JSON string
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType(); // Specify the type of ArrayList to retrieve
        Object result = null;
        if (json != null) {
            JsonReader reader = new JsonReader(new StringReader(json));
            boolean lenient = reader.isLenient();
            reader.setLenient(lenient);
            // The reader is lenient while parsing; the finally block restores its setting.
            reader.setLenient(true);
            boolean isEmpty = true;
            try {
                // Peeking before clearing isEmpty separates an empty document, which is tolerated,
                // from input that ends partway through a value, which is rethrown below.
                reader.peek();
                isEmpty = false;
                result = gson.getAdapter(TypeToken.get(type)).read(reader);
            } catch (EOFException e) {
                // An empty document yields no list
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                // These rethrows are unchecked JsonSyntaxException, so corrupt stored JSON
                // propagates to the caller rather than becoming an empty list.
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                reader.setLenient(lenient);
            }
            // Trailing content after a complete value is rejected; for example, [] [] parses the
            // first array and then fails here with JsonIOException.
            if (result != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) result;
        return (list != null) ? list : new ArrayList<>(); // Return loaded list or an empty list if not found
    }

    /**
     * Moves each comma-separated path into albumPath by renaming it. With image or video as
     * extension the pair is recorded in the lock list and the MediaStore row dropped; with
     * moveImage or moveVideo the old row is dropped and, outside trash moves, one is inserted for
     * the new path. idFilePath equal to trash also records the pair in the trash list.
     */
    @SuppressLint("WrongConstant")
    public static void moveFiles(Context context, String albumPath, String moveFilePaths, String extension, String idFilePath) {
        try {
            String outputAlbumPath;
            String name;
            ContentValues contentValues1;
            String[] selectedFilePaths = moveFilePaths.split(",");
            // Only image and video moves create the album folder; in the other modes a rename into
            // a missing folder fails and that file is skipped.
            if (extension.equals("image") || extension.equals("video")) {
                File originalAlbumDirectory = new File(albumPath);
                if (!originalAlbumDirectory.exists()) {
                    originalAlbumDirectory.mkdirs();
                }
                lockPaths = loadPathList(context,"lock_path_string");
            }
            // Trash moves load the trash list; every other call loads the lock list, so it is
            // current before pairs are appended.
            if (idFilePath.equals("trash")) {
                trashPaths = loadPathList(context, "trash_path_string");
            } else {
                lockPaths = loadPathList(context, "lock_path_string");
            }
            int i = 0;
            while(i< selectedFilePaths.length){
                // Takes the name after the last slash, or the whole string when there is none,
                // since lastIndexOf then returns -1: /sdcard/DCIM/a.jpg gives a.jpg.
                name = selectedFilePaths[i].substring(selectedFilePaths[i].lastIndexOf("/") + 1);
                outputAlbumPath = albumPath.endsWith("/") ? (albumPath + name) : (albumPath + "/" + name);
                Log.e("TAG", "Input Path => " + selectedFilePaths[i] + "\nOutput Path => " + outputAlbumPath + "\nName => " + name);
                // Returning here also abandons every later path in the list; files already moved
                // in this call stay moved and recorded.
                if (selectedFilePaths[i].equals(outputAlbumPath)) {
                    Toast.makeText(context, "You can not move file to same album\nplease select other album", Toast.LENGTH_SHORT).show();
                    return;
                }
                File originalFileInputPath = new File(selectedFilePaths[i]);
                File originalFileOutputPath = new File(outputAlbumPath);

                // A file that cannot be renamed (another volume, say), or whose name is taken there,
                // stays where it is, unrecorded.
                if (originalFileOutputPath.exists() || !originalFileInputPath.renameTo(originalFileOutputPath)) {
                    i = i+1;
                    continue;
                }
                // Each successful move saves the whole list at once, so pairs for finished files
                // persist even if a later file throws.
                if (idFilePath.equals("trash")) {
                    HashMap<String, String> newTrashEntry = new HashMap<>();
                    newTrashEntry.put(selectedFilePaths[i], outputAlbumPath);
                    trashPaths.add(newTrashEntry);
                    savePathList(context, "trash_path_string", trashPaths);
                }

                // The pair's value is the new location; restoreFiles finds entries by matching
                // this value, not the key.
                if (extension.equals("image") || extension.equals("video")) {
                    currentEntry = new HashMap<>();
                    currentEntry.put(selectedFilePaths[i], outputAlbumPath);
                    lockPaths.add(currentEntry);
                    savePathList(context, "lock_path_string", lockPaths);
                }

                new File(selectedFilePaths[i]).delete();
                if (extension.equals("image")) {
                    context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{selectedFilePaths[i]});
                } else {
                    if (extension.equals("video")) {
                        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{selectedFilePaths[i]});
                    } else {
                        // Moves of this kind register the file again at its new path so it stays
                        // listed; trash moves only remove the old row.
                        if (extension.equals("moveImage")) {
                            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{selectedFilePaths[i]});
                            if (!idFilePath.equals("trash")) {
                                contentValues1 = new ContentValues();
                                contentValues1.put("_data", outputAlbumPath);
                                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues1);
                            }
                        } else {
                            if (extension.equals("moveVideo")) {
                                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{selectedFilePaths[i]});
                                if (!idFilePath.equals("trash")) {
                                    ContentValues contentValues2 = new ContentValues();
                                    contentValues2.put("_data", outputAlbumPath);
                                    context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues2);
                                }
                            }
                        }
                    }
                }
                i = i+1;
            }
        } catch (Exception e) {
            // Any exception, including corrupt stored JSON from loadPathList, ends the whole move;
            // files moved before it stay moved.
            Log.e("tag", e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Moves each comma-separated path back to the original location stored with it, searching the
     * trash list when idFilePath is trash and the lock list otherwise. The matching pair is
     * removed and the list saved, and the file is inserted into MediaStore again; paths with no
     * matching pair are skipped.
     */
    public static void restoreFiles(Context context, String selectedFilePaths, String idFilePath) {
        try {
            if (idFilePath.equals("trash")) {
                lockPaths = loadPathList(context, "trash_path_string");
            } else {
                lockPaths = loadPathList(context, "lock_path_string");
            }
            String[] SelectedFiles = selectedFilePaths.split(",");
            boolean average_index = true;
            String actualVal = null;
            String value = null;
            int average = 0;
            for (int i = 0; i < SelectedFiles.length; i++) {
                // Reset per selected path: average_index true means no pair has matched yet, and
                // average holds the matching index once one does; the search restarts at index 0,
                // so removals for earlier paths shift nothing.
                average_index = true;
                int n_count = 0;
                while (n_count < lockPaths.size()) {
                    HashMap<String, String> map = lockPaths.get(n_count);
                    String key;
                    String value1;

                    // Each stored map holds one pair, so after this loop actualVal is the original
                    // path and value the moved path of the entry at n_count.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        key = entry.getKey();
                        value1 = entry.getValue();
                        actualVal = key;
                        value = value1;
                    }
                    // Selected path /hidden/a.jpg against entry {/DCIM/a.jpg: /hidden/a.jpg}
                    // matches, so average becomes that entry's index and the file goes back to
                    // /DCIM/a.jpg.
                    if (SelectedFiles[i].equals(value)) {
                        average = n_count;
                        average_index = false;
                        break;
                    } else {
                        n_count++;
                    }
                }
                if (!average_index) {
                    String name = value.substring(value.lastIndexOf("/") + 1);
                    File originalFileInputPath = new File(value);
                    File originalFileOutputPath = new File(actualVal);
                    // A file that cannot go back (its folder gone, or its name taken) keeps its
                    // hidden copy and its entry.
                    if (originalFileOutputPath.exists() || !originalFileInputPath.renameTo(originalFileOutputPath)) {
                        continue;
                    }

                    // remove(int) drops the pair by position; the list is then saved under the key
                    // it was loaded from.
                    lockPaths.remove(average);
                    // trashPaths is not reloaded here; it holds whatever an earlier moveFiles call
                    // loaded, and the same index is dropped from it only while in range.
                    if (idFilePath.equals("trash") && average < trashPaths.size()) {
                        trashPaths.remove(average);
                    }
                    if (idFilePath.equals("trash")) {
                        savePathList(context, "trash_path_string", lockPaths);
                    } else {
                        savePathList(context, "lock_path_string", lockPaths);
                    }
                    new File(value).delete();
                    ContentValues contentValues1 = new ContentValues();
                    contentValues1.put("_data", actualVal);
                    // The file name picks the MediaStore table, case-sensitively: .mp4, .3gp, .mkv
                    // and .webm go to Video and everything else to Images, so clip.MP4 is inserted
                    // as an image.
                    if (!name.endsWith(".png") && !name.endsWith(".jpg") && !name.endsWith(".jpeg") && !name.endsWith(".gif")) {
                        if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv") || name.endsWith(".webm")) {
                            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues1);
                            continue;
                        }
                    }
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues1);
                }
            }
            // Set only when every selected path has been handled without an exception; nothing
            // here clears it.
            StorageConfig.moveComplete = true;
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Serializes the whole list to JSON and overwrites listName with it; if serialization throws,
     * the editor is still applied with no change.
     */
    public static void savePathList(Context context, String listName, ArrayList<HashMap<String, String>> pathList) {
        prefs = context.getSharedPreferences("GalleryAppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            String json = new Gson().toJson(pathList);
            editor.putString(listName, json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        editor.apply();
    }


}
