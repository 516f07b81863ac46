/*
 * Shows albums in a vertical fast-scrolling list backed by a map from album name to media items,
 * which reaches the fragment as a message to the static handler set up in onCreateView after
 * PhotoAlbumService is started. The map is pruned of empty albums on resume, on becoming visible
 * and after a copy or move, and the adapter re-sorts folders using the choices saved from the sort
 * dialog. While StorageConfig names a pending "copy" or "cut", a folder menu item lets the user
 * create a directory under external storage, and FileCopyTask then copies or moves the pending
 * items into it and rewrites the source and target map entries.
 */
package app.gallery.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.SettingActivity;
import com.melneNix.gallery.services.PhotoAlbumService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.gallery.StorageConfig;
import app.gallery.album.AlbumAdapter;
import app.gallery.album.MediaAdapter;
import app.gallery.album.PhotoAdapter;
import app.media.MediaItem;

import util.AppUtils;

public class AlbumFragment extends Fragment {
    /**
     * Null until AlbumMapHandler stores the received map; after that, removeEmptyAlbums and
     * FileCopyTask edit this same map in place.
     */
    public HashMap<String, ArrayList<MediaItem>> albumMap=null;
    /**
     * Static, holding the handler of the most recently created view; AlbumMapHandler treats a
     * message with what 100 as carrying the album map.
     */
    public  static Handler handler;
    public  AlbumAdapter adapter;
    /**
     * Read on each resume: when set, onResume clears it and prunes empty albums once.
     */
    public  static boolean needsRefresh;
    public RecyclerView recyclerView;
    public FastScroller scroller;
    public RelativeLayout progressLayout, noItemLayout;
    public Activity activity;
    /**
     * Cached by onPrepareOptionsMenu so onResume and FileCopyTask can change its visibility later.
     */
    public MenuItem folderMenuItem;

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            removeEmptyAlbums();
        }
        if (folderMenuItem != null) {
            // The folder action shows only while StorageConfig.lastName is "copy" or "cut"; any
            // other value, including the empty name set after a finished task, hides it.
            if (!StorageConfig.lastName.equals("copy") && !StorageConfig.lastName.equals("cut")) {
                folderMenuItem.setVisible(false);
            } else {
                folderMenuItem.setVisible(true);
            }
        }
        if (adapter != null) {
            // Folders are re-sorted before the redraw so a sort choice saved meanwhile is
            // reflected when the fragment returns.
            adapter.sortFolders();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible prunes albums that were emptied while the fragment was hidden, then
        // redraws.
        if (isVisibleToUser) {
            removeEmptyAlbums();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fargment_photoalbum_layout, container, false);
        setHasOptionsMenu(true);
        new Handler(new AlbumRefreshHandler(AlbumFragment.this));
        progressLayout = rootView.findViewById(R.id.progressLayout);
        noItemLayout = rootView.findViewById(R.id.noItemFoundLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // activity was set in onAttach, which the fragment lifecycle runs before onCreateView.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        scroller = rootView.findViewById(R.id.fastscroll);
        adapter = new AlbumAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        scroller.setRecyclerView(recyclerView);
        // The static handler is assigned before the service is started, so it is in place when the
        // album map is posted to it.
        handler = new Handler(new AlbumMapHandler(AlbumFragment.this));
        // From Android O on, a service started while the app may be in the background must be
        // started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(new Intent(activity, PhotoAlbumService.class).putExtra("action", "Allphotos"));
        } else {
            activity.startService(new Intent(activity, PhotoAlbumService.class).putExtra("action", "Allphotos"));
        }
        return rootView;
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        try {
            folderMenuItem = menu.findItem(R.id.ic_folder);
            if (folderMenuItem != null) {
                if (StorageConfig.lastName.equals("copy") || StorageConfig.lastName.equals("cut")) {
                    folderMenuItem.setVisible(true);
                } else {
                    folderMenuItem.setVisible(false);
                }
            } else {
                folderMenuItem.setVisible(false);
            }
            MenuItem sortingMenuItem = menu.findItem(R.id.ic_sort);
            MenuItem settingMenuItem = menu.findItem(R.id.ic_setting);
            // Sort dialog: the current choices live in one-element arrays shared by the two check
            // listeners and the done listener, so changes made through the radio groups are what
            // the done listener saves.
            sortingMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Dialog sortDialog = new Dialog(activity);
                    sortDialog.setContentView(R.layout.dialog_sorting);
                    final String[] filterValues = new String[1];
                    final String[] sortValues = new String[1];
                    // "Filter" and "Asc" are the keys SortDialogDoneListener saves to; "Name" and
                    // "Ascending" are the fallbacks passed in.
                    filterValues[0] = AppUtils.getString(activity, "Filter", "Name");
                    sortValues[0] = AppUtils.getString(activity, "Asc", "Ascending");
                    RadioGroup filterGroup = sortDialog.findViewById(R.id.rgFilter);
                    RadioButton nameButton = sortDialog.findViewById(R.id.rbName);
                    RadioButton noMediaButton = sortDialog.findViewById(R.id.rbNoMedia);
                    RadioGroup sortGroup = sortDialog.findViewById(R.id.rgSort);
                    RadioButton ascButton = sortDialog.findViewById(R.id.rbAsc);
                    RadioButton descButton = sortDialog.findViewById(R.id.rbDesc);
                    TextView selectButton = sortDialog.findViewById(R.id.tvSelect);
                    noMediaButton.setChecked(true);
                    ascButton.setChecked(true);
                    // Buttons follow the saved values: a filter other than "Name" checks the
                    // no-media button, and an order other than "Ascending" checks descending.
                    if (filterValues[0].equals("Name")) {
                        nameButton.setChecked(true);
                    } else {
                        noMediaButton.setChecked(true);
                    }
                    if (sortValues[0].equals("Ascending")) {
                        ascButton.setChecked(true);
                    } else {
                        descButton.setChecked(true);
                    }
                    filterGroup.setOnCheckedChangeListener(new FilterCheckListener(AlbumFragment.this, filterValues));
                    sortGroup.setOnCheckedChangeListener(new SortCheckListener(AlbumFragment.this, sortValues));
                    selectButton.setOnClickListener(new SortDialogDoneListener(AlbumFragment.this, filterValues, sortValues, sortDialog));
                    sortDialog.show();
                    return false;
                }
            });
            settingMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    startActivity(new Intent(activity, SettingActivity.class));
                    return false;
                }
            });
            // New-folder dialog: creates the target directory and starts FileCopyTask with it.
            folderMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    final Dialog newFolderDialog = new Dialog(activity);
                    newFolderDialog.setContentView(R.layout.dialog_newfolder);
                    final EditText folderName = newFolderDialog.findViewById(R.id.newFolderName);
                    TextView cancelBtn = newFolderDialog.findViewById(R.id.tvCancel);
                    TextView doneBtn = newFolderDialog.findViewById(R.id.tvDone);
                    doneBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a non-blank name goes ahead, trimmed: "  Trips " gives the
                            // directory Trips directly under external storage; an existing
                            // directory of that name sets an error on the field and keeps the
                            // dialog open.
                            if (folderName.getText().toString().trim().length() > 0) {
                                File dir = new File(Environment.getExternalStorageDirectory(), folderName.getText().toString().trim());
                                if (dir.exists()) {
                                    folderName.setError("Already Exist !");
                                } else {
                                    // The directory is created before the task starts and is
                                    // passed to it as its only argument, read there as files[0].
                                    dir.mkdirs();
                                    newFolderDialog.dismiss();
                                    new FileCopyTask().execute(dir);
                                }

                            } else {
                                Toast.makeText(activity, "Please enter folder name..!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newFolderDialog.dismiss();
                        }
                    });
                    newFolderDialog.show();
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Drops albums whose item list is empty, removing through the iterator so the map can change
     * mid-loop, then rebuilds the adapter's names and re-sorts. A null or empty map does nothing.
     */
    public void removeEmptyAlbums() {
        if (albumMap != null && albumMap.size() > 0) {
            for (Iterator<Map.Entry<String, ArrayList<MediaItem>>> it = albumMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, ArrayList<MediaItem>> entry = it.next();
                if (entry.getValue().size() <= 0) {
                    it.remove();
                }
            }
            if (adapter != null) {
                adapter.setFolders(albumMap);
            }
        }

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so the fragment has to be hosted by an activity; this
        // reference feeds the dialogs, the service start and the task.
        this.activity = (Activity) context;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first makes the inflated items replace whatever the menu held instead of being
        // added to it.
        menu.clear();
        inflater.inflate(R.menu.photoalbum_fragment_menu, menu);
    }
    /**
     * Copies or moves every pending item into the directory passed to execute. onPreExecute finds
     * the source album and shows a blocking progress dialog, doInBackground does the file work and
     * posts the list and map updates to the main thread, and onPostExecute ends the pending
     * operation and refreshes the list and menu.
     */
    public class FileCopyTask extends AsyncTask<File, Void, Void> {
        /**
         * Name of the directory holding the first pending item, used to fetch the source album's
         * list and as its key in albumMap.
         */
        public String folderName;
        public ProgressDialog progressDialog;
        /**
         * The source album's list from AlbumAdapter.folderPhotos; moves remove items from it and
         * its remainder becomes the source entry in albumMap.
         */
        public ArrayList<MediaItem> photos;

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressDialog.dismiss();
            // Clearing the pending items and the operation name ends the copy or cut, which is why
            // the folder action is hidden below.
            StorageConfig.pendingItems.clear();
            StorageConfig.lastName = "";

            removeEmptyAlbums();
            adapter.notifyDataSetChanged();
            folderMenuItem.setVisible(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Needs at least one pending item, as get(0) throws on an empty list; a first path
            // such as /sdcard/DCIM/Camera/a.jpg gives the source name "Camera".
            folderName = new File(new File(StorageConfig.pendingItems.get(0).filePath).getParent()).getName();
            progressDialog = new ProgressDialog(activity);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(File... files) {
            // Runs off the main thread; the static adapter lists, pendingItems and albumMap,
            // which the main thread reads, change there, in order, before onPostExecute.
            photos = AlbumAdapter.folderPhotos.get(folderName);
            // Items whose copy or rename failed; the final runnable removes them from the pending
            // list so the new folder's entry lists only items that arrived.
            final ArrayList<MediaItem> failed = new ArrayList<>();
            for (int k = 0; k < StorageConfig.pendingItems.size(); k++) {
                // A final copy of the loop index, so the posted runnables can capture it.
                final int j = k;

                File oldfile = new File(StorageConfig.pendingItems.get(j).filePath);
                // The target keeps the source file's name: /sdcard/DCIM/a.jpg copied into Trips
                // becomes Trips/a.jpg.
                File newFile = new File(files[0], new File(StorageConfig.pendingItems.get(j).filePath).getName());

                // Only "copy", ignoring case, copies; any other operation name is handled as a
                // move.
                if (StorageConfig.lastName.equalsIgnoreCase("copy")) {
                    try (FileInputStream fromFileStream = new FileInputStream(oldfile);
                         FileOutputStream toFileStream = new FileOutputStream(newFile)) {
                        // 1 KB chunks; read returns -1 at end of stream, and only bytesRead bytes
                        // of each chunk are written, so a short last chunk is not padded.
                        byte[] buf = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = fromFileStream.read(buf)) != -1) {
                            toFileStream.write(buf, 0, bytesRead);
                        }
                        fromFileStream.close();
                        toFileStream.flush();
                        toFileStream.close();

                        // On the main thread, the pending item is replaced by a new MediaItem
                        // built from it and pointed at the copied file, and that new item is added
                        // to the photo or video list.
                        activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        // Files without one of these six video extensions go into the photo list,
                        // videos into the media list; the match is case-sensitive.
                        if (!new File(StorageConfig.pendingItems.get(j).filePath).getName().endsWith(".mp4")
                                && !new File(StorageConfig.pendingItems.get(j).filePath).getName().endsWith(".3gp")
                                && !new File(StorageConfig.pendingItems.get(j).filePath).getName().endsWith(".avi")
                                && !new File(StorageConfig.pendingItems.get(j).filePath).getName().endsWith(".wmv")
                                && !new File(StorageConfig.pendingItems.get(j).filePath).getName().endsWith(".flv")
                                && !new File(StorageConfig.pendingItems.get(j).filePath).getName().endsWith(".mkv")) {
                            MediaItem m = new MediaItem(StorageConfig.pendingItems.get(j));
                            m.filePath = newFile.getPath();
                            m.groupKey = newFile.getParentFile().getName();
                            m.folderPath = newFile.getParent();
                            StorageConfig.pendingItems.set(j, m);
                            PhotoAdapter.photos.add(StorageConfig.pendingItems.get(j));
                        } else {

                        MediaItem m = new MediaItem(StorageConfig.pendingItems.get(j));
                        m.filePath = newFile.getPath();
                        m.groupKey = newFile.getParentFile().getName();
                        m.folderPath = newFile.getParent();
                        StorageConfig.pendingItems.set(j, m);
                        MediaAdapter.mediaList.add(StorageConfig.pendingItems.get(j));
                        }
                        }
                        });

                    } catch (Exception e) {
                        // A failed copy is logged and the loop moves on to the next item, which
                        // leaves it out of the new folder.
                        Log.e("tag", e.getMessage());
                        failed.add(StorageConfig.pendingItems.get(j));
                    }
                } else {

                    // Move: the file is renamed into the target, dropped from the source album's
                    // list by equality, then repointed at the new file. A file that stays where it
                    // is stays out of the new folder.
                    if (!oldfile.renameTo(newFile)) {
                        failed.add(StorageConfig.pendingItems.get(j));
                        continue;
                    }
                    // Also applied on the main thread, but unlike a copy, the same item object is
                    // first removed from the source list and then changed in place.
                    activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    try {
                        // indexOf matches by equality; if the item is not in the list, remove(-1)
                        // throws, and the empty catch then skips the path updates, so the item
                        // keeps its old paths.
                        photos.remove(photos.indexOf(StorageConfig.pendingItems.get(j)));
                        StorageConfig.pendingItems.get(j).filePath = newFile.getAbsolutePath();
                        StorageConfig.pendingItems.get(j).folderPath = newFile.getParent();
                        StorageConfig.pendingItems.get(j).groupKey = newFile.getParentFile().getName();
                    } catch (Exception ex) {

                    }
                    }
                    });
                }
            }
            // The source album keeps its remaining items and the new folder gets the pending items
            // that reached it, each keyed by directory name.
            activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // Removal also goes by equality, matching the items recorded as failed.
            StorageConfig.pendingItems.removeAll(failed);
            // New lists are copied in because onPostExecute clears pendingItems, which would
            // otherwise empty the target entry.
            albumMap.put(folderName, new ArrayList<>(photos));
            // The target is keyed by the new directory's name and replaces any entry of that name;
            // after a copy, the source entry is rewritten with its unchanged list.
            albumMap.put(files[0].getName(), new ArrayList<>(StorageConfig.pendingItems));
            }
            });
            return null;
        }
    }
}
