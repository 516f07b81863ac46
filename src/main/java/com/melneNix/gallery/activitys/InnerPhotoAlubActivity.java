/*
 * Lists the media in the static photoItems list for one folder, sorted by DateComparator, with an
 * adaptive banner ad below. It also pastes items that another screen placed in
 * StorageConfig.pendingItems. The paste menu entry shows only when StorageConfig.lastName is copy
 * or cut. Tapping it runs PasteTask, which copies files with streams or moves them with renameTo
 * into the folder of the first listed item and updates static lists in AlbumAdapter, MediaAdapter
 * and PhotoAdapter. The task then appends the pasted items to photoItems, resets the paste state
 * and sets AlbumFragment.needsRefresh. On resume the screen closes whenever photoItems is null or
 * empty.
 */
package com.melneNix.gallery.activitys;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melneNix.gallery.R;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.StorageConfig;
import app.gallery.ui.AlbumFragment;
import app.gallery.album.DateComparator;
import app.gallery.album.AlbumAdapter;
import app.gallery.album.InnerAlbumAdapter;
import app.gallery.album.MediaAdapter;
import app.gallery.album.PhotoAdapter;
import app.media.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class InnerPhotoAlubActivity extends AppCompatActivity {

    public static RelativeLayout noItemFoundLayout;
    /**
     * During a paste, folderItems holds AlbumAdapter's list for the source folder, and a cut
     * removes the moved items from it.
     */
    public static ArrayList<MediaItem> folderItems;
    /**
     * photoItems must be filled before this screen starts. The parent folder of its first item
     * gives the toolbar title and is the paste target.
     */
    public static ArrayList<MediaItem> photoItems;
    public AnimatedRecyclerView animatedRecyclerView;
    public FrameLayout adContainer;
    public AdView adView;
    public MenuItem itemPaste;
    public InnerAlbumAdapter photoAdapter;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_photo_alub);
        this.toolbar = findViewById(R.id.toolbar);
        TextView title = this.toolbar.findViewById(R.id.titleToolbar);
        ArrayList<MediaItem> arrayList = photoItems;
        if (arrayList != null && arrayList.size() > 0) {
            // The title is the folder name of the first item, so /sdcard/DCIM/Camera/a.jpg gives
            // Camera.
            title.setText(new File(new File(photoItems.get(0).filePath).getParent()).getName());
        }
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        noItemFoundLayout = (RelativeLayout) findViewById(R.id.noItemFoundLayout);
        this.animatedRecyclerView = findViewById(R.id.recycler_view);
        this.photoAdapter = new InnerAlbumAdapter(this);
        this.animatedRecyclerView.setAdapter(this.photoAdapter);
        ArrayList<MediaItem> items = photoItems;
        if (items != null && items.size() > 0) {
            // The adapter holds this same list object, so sorting it in place reorders what the
            // adapter shows, and the later addAll in PasteTask reaches the adapter too.
            this.photoAdapter.items = items;
            try {
                Collections.sort(items, new DateComparator(this.photoAdapter));
            } catch (Exception e) {
                // keep the unsorted order
            }
        }
        this.photoAdapter.notifyDataSetChanged();
        this.animatedRecyclerView.scheduleLayoutAnimation();
        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        this.adContainer.addView(this.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        // register a test device for ads
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The ad width is the screen width in dp, cast down to an int. For example, 1080 px at
        // density 2.75 gives 392.7, which becomes 392.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<MediaItem> arrayList = photoItems;
        // With no items left the screen closes. Otherwise the list is redrawn, since the shared
        // static list may have changed while the screen was away.
        if (arrayList == null || arrayList.size() <= 0) {
            finish();
        } else {
            if (this.photoAdapter != null) {
                this.photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu first keeps repeated inflation from adding a second paste item.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_paste, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow only finishes the screen, and the call to super still runs for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.itemPaste = menu.findItem(R.id.paste);
        try {
            // A null lastName throws here, and the catch hides the item. So only copy or cut makes
            // it visible.
            if (StorageConfig.lastName.equals("copy") || StorageConfig.lastName.equals("cut")) {
                this.itemPaste.setVisible(true);
            } else {
                this.itemPaste.setVisible(false);
            }
        } catch (Exception e) {
            this.itemPaste.setVisible(false);
        }
        this.itemPaste.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A paste needs at least one pending item, because onPreExecute reads the first
                // one to find the source folder.
                if (StorageConfig.pendingItems != null && StorageConfig.pendingItems.size() > 0) {
                    new PasteTask().execute(new File[0]);
                }
                return false;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Runs a paste in three steps. onPreExecute takes the source folder name from the first
     * pending item and shows a dialog, doInBackground copies or moves each file, and onPostExecute
     * updates the list and clears the StorageConfig paste state.
     */
    public class PasteTask extends AsyncTask<File, Void, Void> {

        public ProgressDialog progressDialog;
        public String folderName;

        @Override
        public Void doInBackground(File... fileArr) {
            // This is the AlbumAdapter list for the source folder, used by cut to drop the items
            // it moves.
            InnerPhotoAlubActivity.folderItems = AlbumAdapter.folderPhotos.get(this.folderName);
            // The pending list is replaced by a copy, so items can be removed or replaced by index
            // without changing the list it was built from.
            StorageConfig.pendingItems = new ArrayList<>(StorageConfig.pendingItems);
            for (int i = 0; i < StorageConfig.pendingItems.size(); i++) {
                File file = new File(StorageConfig.pendingItems.get(i).filePath);
                // The target keeps the file name and uses the folder of this screen's first item,
                // so /a/X/p.jpg pasted here into /b/Y gives /b/Y/p.jpg.
                File file2 = new File(new File(InnerPhotoAlubActivity.photoItems.get(0).filePath).getParent(), new File(StorageConfig.pendingItems.get(i).filePath).getName());
                if (StorageConfig.lastName.equalsIgnoreCase("copy")) {
                    // Pasted into its own folder, the file is already there: opening it as the
                    // output would empty it, so the item is left out.
                    if (file2.equals(file)) {
                        // remove(i--) removes index i and steps back, so the loop's i++ lands on
                        // the item that moved into that slot.
                        StorageConfig.pendingItems.remove(i--);
                        continue;
                    }
                    try (FileInputStream fileInputStream = new FileInputStream(file);
                         FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                        // Copies in 1 KB chunks. read returns -1 at the end of the file, and each
                        // write uses only the bytes actually read.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        fileInputStream.close();
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (Exception e) {
                        // A failed copy is logged and its item left out, so nothing points at a
                        // missing or partial target.
                        Log.e("tag", String.valueOf(e));
                        StorageConfig.pendingItems.remove(i--);
                        continue;
                    }
                    // Names ending in .mp4, .3gp or .mkv count as video. The check is case
                    // sensitive, so .MP4 goes to the photo list.
                    boolean isVideo = new File(StorageConfig.pendingItems.get(i).filePath).getName().endsWith(".mp4")
                            || new File(StorageConfig.pendingItems.get(i).filePath).getName().endsWith(".3gp")
                            || new File(StorageConfig.pendingItems.get(i).filePath).getName().endsWith(".mkv");
                    if (isVideo) {
                        // Copy leaves the source item untouched and puts a new MediaItem built
                        // from it in its slot. The new item points at the new file, its folder
                        // path and its folder name.
                        MediaItem copy = new MediaItem(StorageConfig.pendingItems.get(i));
                        copy.filePath = file2.getPath();
                        copy.groupKey = file2.getParentFile().getName();
                        copy.folderPath = file2.getParent();
                        StorageConfig.pendingItems.set(i, copy);
                        MediaAdapter.mediaList.add(StorageConfig.pendingItems.get(i));
                    } else {
                        MediaItem copy2 = new MediaItem(StorageConfig.pendingItems.get(i));
                        copy2.filePath = file2.getPath();
                        copy2.groupKey = file2.getParentFile().getName();
                        copy2.folderPath = file2.getParent();
                        StorageConfig.pendingItems.set(i, copy2);
                        PhotoAdapter.photos.add(StorageConfig.pendingItems.get(i));
                    }
                } else {
                    // Cut moves the file by rename. An item whose file did not move is left out.
                    if (!file.renameTo(file2)) {
                        StorageConfig.pendingItems.remove(i--);
                        continue;
                    }
                    // Moved items that are found in the source folder's list are taken out of it.
                    // Their file path, folder path and folder name are then rewritten in place to
                    // the new location.
                    if (InnerPhotoAlubActivity.folderItems.indexOf(StorageConfig.pendingItems.get(i)) > -1) {
                        ArrayList<MediaItem> arrayList = InnerPhotoAlubActivity.folderItems;
                        arrayList.remove(arrayList.indexOf(StorageConfig.pendingItems.get(i)));
                        StorageConfig.pendingItems.get(i).filePath = file2.getAbsolutePath();
                        StorageConfig.pendingItems.get(i).folderPath = file2.getParent();
                        StorageConfig.pendingItems.get(i).groupKey = file2.getParentFile().getName();
                    }
                }
            }
            if (StorageConfig.lastName.equalsIgnoreCase("cut")) {
                // For a cut, the trimmed source list is stored back under the source folder's
                // name.
                AlbumAdapter.folderPhotos.put(this.folderName, InnerPhotoAlubActivity.folderItems);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            // Pasted items are appended after the existing ones. The adapter is told that all old
            // rows were removed and all rows inserted, so 5 old rows plus 3 pasted ones means
            // removing 0..5 and inserting 8, and then it redraws everything.
            int oldCount = InnerPhotoAlubActivity.photoItems.size();
            InnerPhotoAlubActivity.photoItems.addAll(StorageConfig.pendingItems);
            InnerPhotoAlubActivity.this.photoAdapter.notifyItemRangeRemoved(0, oldCount);
            InnerPhotoAlubActivity.this.photoAdapter.notifyItemRangeInserted(0, InnerPhotoAlubActivity.photoItems.size());
            InnerPhotoAlubActivity.this.photoAdapter.notifyDataSetChanged();
            InnerPhotoAlubActivity.this.itemPaste.setVisible(false);
            // Clearing and replacing the list and emptying lastName end the paste, so the menu
            // item stays hidden until a new copy or cut.
            StorageConfig.pendingItems.clear();
            StorageConfig.pendingItems = new ArrayList<>();
            StorageConfig.lastName = "";
            AlbumFragment.needsRefresh = true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The source folder comes from the first pending item's parent, so /a/X/p.jpg gives X.
            // That name is the key used into AlbumAdapter.folderPhotos.
            this.folderName = new File(new File(StorageConfig.pendingItems.get(0).filePath).getParent()).getName();
            this.progressDialog = new ProgressDialog(InnerPhotoAlubActivity.this);
            // The dialog can't be cancelled, so it stays until onPostExecute dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.show();
        }
    }
}
