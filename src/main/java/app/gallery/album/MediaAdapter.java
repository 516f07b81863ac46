/*
 * Shows a grid of media items from the static mediaList. A tap opens a slideshow and a long press
 * starts multi-select. The selection lives per adapter in selectedItems and selectionMode, while
 * the action bar is a static ActionMode shared by every instance. toggleSelection, clearSelection,
 * HideTask and completeClipboardAction each finish that action mode when a selection ends.
 * HideTask moves the selected files on a background thread, then prunes them from mediaList and
 * the album map. Each view holder also loads its own interstitial ad, which is shown after a tap
 * opens the slideshow.
 */
package app.gallery.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import androidx.appcompat.view.ActionMode;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.gallery.ui.AlbumFragment;
import com.bumptech.glide.Glide;
import app.media.MediaItem;
import com.bumptech.glide.request.RequestOptions;
import app.gallery.AlbumStore;
import app.gallery.StorageConfig;

import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.MainActivity;
import com.melneNix.gallery.activitys.PatternLockActivity;
import com.melneNix.gallery.activitys.SlideShowActivity;

import java.io.File;
import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Static, so every adapter and ClearSelectionCallback finish the same bar. No shown code sets
     * it back to null after finish.
     */
    public static ActionMode actionMode = null;
    /**
     * While true, a tap on a tile toggles its selection instead of opening the slideshow.
     */
    public boolean selectionMode = false;
      public ActionMode.Callback actionCallback;
 
    public boolean visible = true;
    /**
     * Static list shared by every instance and handed to the slideshow. getItemCount treats null
     * as empty.
     */
    public static ArrayList<MediaItem> mediaList;
     /**
      * Membership is tested with contains and remove, so MediaItem equality decides which items
      * count as selected.
      */
     public ArrayList<MediaItem> selectedItems = new ArrayList<>();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MediaViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_video_itemview, viewGroup, false));
    }

    public MediaAdapter(Activity activity) {
        this.activity = activity;
        // One callback is built per adapter and reused for every action mode that a long press
        // starts.
        this.actionCallback = new SelectionActionCallback(this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null or empty list yields 0 rows, so no binding happens.
        if (mediaList == null || mediaList.size() <= 0) {
            return 0;
        }
        return mediaList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder)holder;
        // The overlay shows only when this item is in the selection.
        if (selectedItems == null || selectedItems.size() <= 0 || !selectedItems.contains(mediaList.get(i))) {
            mediaViewHolder.selectionView.setVisibility(View.GONE);
        } else {
            mediaViewHolder.selectionView.setVisibility(View.VISIBLE);
        }
        // Glide loads the file path into the tile and shows place_holder until the image arrives.
        Glide.with(this.activity).load(mediaList.get(i).filePath)
        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .placeholder(R.drawable.place_holder)).into(mediaViewHolder.folderImage);
        // Both listeners capture position i from this bind, so they act on the item as it was
        // bound.
        mediaViewHolder.folderLayout.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (selectionMode) {
                    toggleSelection(mediaViewHolder, i);
                    return;
                }
                // The list and index are passed through static fields on the slideshow activity
                // before it starts.
                SlideShowActivity.imageList = mediaList;
                SlideShowActivity.currentIndex = i;
                Intent intent = new Intent(activity, SlideShowActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
               
                // The ad is shown only once it has loaded. Before that, the tap just opens the
                // slideshow.
                if (mediaViewHolder.interstitialAd != null && mediaViewHolder.interstitialAd.isLoaded()) {
                    mediaViewHolder.interstitialAd.show();
                }
            }
        });
        mediaViewHolder.folderLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View view) {
                // A long press starts a fresh selection holding only this item, then enters
                // selection mode.
                // An open selection ends first, taking its marks and its mode with it.
                if (actionMode != null) {
                    actionMode.finish();
                }
                selectedItems = new ArrayList<>();
                selectedItems.clear();
                // The new list is empty, so this adds the item and shows its overlay without
                // finishing anything. This happens before selectionMode and actionMode are set.
                toggleSelection(mediaViewHolder, i);
                selectionMode = true;
               // The cast requires the hosting activity to be MainActivity; any other activity
               // throws ClassCastException.
               actionMode = ((MainActivity) activity).startSupportActionMode(actionCallback);
                return true;
            }
        });
    }

    /**
     * Each holder creates an interstitial ad and starts loading it as soon as the holder is
     * created.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout folderLayout;
        public ImageView folderImage;
        public RelativeLayout selectionView;
        public InterstitialAd interstitialAd;

        public MediaViewHolder(View view) {
            super(view);
            this.folderLayout = (RelativeLayout) view.findViewById(R.id.folder_layout);
            this.folderImage = (ImageView) view.findViewById(R.id.folderImage);
            this.selectionView = (RelativeLayout) view.findViewById(R.id.rlt_selectionview);
            InterstitialAd ad = new InterstitialAd(MediaAdapter.this.activity);
            this.interstitialAd = ad;
            ad.setAdUnitId(MediaAdapter.this.activity.getString(R.string.admob_interstial_full));
            this.interstitialAd.setAdListener(new BannerAdListener(this));
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Handles three cases. An empty selection gets the item added. A selected item is removed and
     * its overlay hidden. Any other item is added and its overlay shown. Removing the last item
     * ends selection mode and finishes the action mode. Any exception, such as an index outside
     * mediaList, is caught and dropped, and whatever changes came before it are kept.
     */
    public void toggleSelection(MediaViewHolder mediaViewHolder, int i) {
        try {
            if (selectedItems == null || selectedItems.size() <= 0) {
                 selectedItems.add(mediaList.get(i));
                mediaViewHolder.selectionView.setVisibility(View.VISIBLE);
            } else if (selectedItems.contains(mediaList.get(i))) {
                selectedItems.remove(mediaList.get(i));
                mediaViewHolder.selectionView.setVisibility(View.GONE);
            } else {
                selectedItems.add(mediaList.get(i));
                mediaViewHolder.selectionView.setVisibility(View.VISIBLE);
            }
            if (selectedItems != null && selectedItems.size() <= 0) {
                this.selectionMode = false;
                actionMode.finish();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Replacing the list and then redrawing every row hides every overlay. Nothing happens when
     * selectedItems is null.
     */
    public void clearSelection() {
        if (this.selectedItems != null) {
            this.selectedItems = new ArrayList<>();
            this.selectedItems.clear();
            if (actionMode != null) {
                actionMode.finish();
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Moves each selected file to the destination path, then removes the moved items from the
     * in-memory lists.
     */
    public class HideTask extends AsyncTask<Void, Void, Void> {
        public String destination;
        public ProgressDialog progressDialog;

        public HideTask(String mainLocation, String extra) {
            this.destination = mainLocation;
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // The progress dialog cannot be cancelled, so it stays up until DismissProgressTask
            // runs after the work.
            MediaAdapter.this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                     HideTask.this.progressDialog = new ProgressDialog(MediaAdapter.this.activity);
                    HideTask.this.progressDialog.setMessage("Please wait...");
                    HideTask.this.progressDialog.setIndeterminate(true);
                    HideTask.this.progressDialog.setCancelable(false);
                    HideTask.this.progressDialog.show();
                }
            });
        }

        @Override // android.os.AsyncTask
        public Void doInBackground(Void... params) {
            int i = 0;
            while (i < MediaAdapter.this.selectedItems.size()) {
                try {
                    AlbumStore.moveFiles(MediaAdapter.this.activity, this.destination, MediaAdapter.this.selectedItems.get(i).filePath, "image","");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Items are matched by file path. Each moved match is removed from mediaList, from
            // MediaAdapter.mediaList if it is a video, and from its album entry.
            for (int i = 0; i < MediaAdapter.this.selectedItems.size(); i++) {
                for (int i2 = 0; i2 < MediaAdapter.mediaList.size(); i2++) {
                    // An item is dropped only when its path matches and the file is gone from its
                    // old path, so items whose move failed stay listed.
                    if (MediaAdapter.this.selectedItems.get(i).filePath.equals(MediaAdapter.mediaList.get(i2).filePath) && !new File(MediaAdapter.this.selectedItems.get(i).filePath).exists()) {
                        MediaAdapter.mediaList.remove(i2);
                        File file = new File(MediaAdapter.this.selectedItems.get(i).filePath);
                        String fileName = file.getName();
                        // 0 for images, 1 for videos, -1 for anything else
                        int fileType;
                        // The extension checks are case-sensitive. For example, "a.JPG" gives -1.
                        if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".jpeg") || fileName.endsWith(".gif")) {
                            fileType = 0;
                        } else if (fileName.endsWith(".mp4") || fileName.endsWith(".avi") || fileName.endsWith(".3gp") || fileName.endsWith(".wmv") || fileName.endsWith(".mkv") || fileName.endsWith(".flv")) {
                            fileType = 1;
                        } else {
                            fileType = -1;
                        }
                        // A fresh MediaItem holding only the path is used for this lookup, so the
                        // removal depends on MediaItem equality matching by path.
                        if (fileType == 1) {
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.filePath = file.getAbsolutePath();
                            if (MediaAdapter.mediaList.contains(mediaItem)) {
                                MediaAdapter.mediaList.remove(mediaItem);
                            }
                        }
                        // The album key is the name of the file's parent directory. For example,
                        // /x/Camera/a.jpg maps to Camera.
                        String folderName = file.getParentFile().getName();
                        MediaItem folderItem = new MediaItem();
                        folderItem.filePath = file.getAbsolutePath();
                        if (AlbumAdapter.folderPhotos.containsKey(folderName)) {
                            ArrayList<MediaItem> folderItems = AlbumAdapter.folderPhotos.get(folderName);
                            if (folderItems.contains(folderItem)) {
                                folderItems.remove(folderItem);
                            }
                        }
                    }
                }
            }
            // The reset must come after the loops, because the loops read selectedItems.
            MediaAdapter.this.selectionMode = false;
              MediaAdapter.this.selectedItems = new ArrayList<>();
            MediaAdapter.this.selectedItems.clear();
            if (MediaAdapter.actionMode != null) {
                MediaAdapter.actionMode.finish();
            }
            MediaAdapter.this.notifyDataSetChanged();
            // Sets a static flag on AlbumFragment, then dismisses the dialog on the UI thread.
            AlbumFragment.needsRefresh = true;
            MediaAdapter.this.activity.runOnUiThread(new DismissProgressTask(this));
        }
    }
    
    /**
     * The selection is added to StorageConfig.pendingItems before it is cleared; clearing first
     * would queue nothing. notifyDataSetChanged() runs only when lastName is "copy", ignoring case.
     */
    public void completeClipboardAction() {
        this.selectionMode = false;
        StorageConfig.pendingItems.addAll(selectedItems);
          selectedItems.clear();
        if (StorageConfig.lastName.equalsIgnoreCase("copy")) {
            notifyDataSetChanged();
        }
        // actionMode must be non-null here; otherwise a NullPointerException is thrown after the
        // selection has already been queued.
        actionMode.finish();
        // Switches MainActivity's static pager to its first page.
        MainActivity.viewPager.setCurrentItem(0);
    }

    /**
     * The dialog can be cancelled. Only OK dismisses it and opens PatternLockActivity with the
     * extra type set to "open".
     */
    public void showAccessDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Access Private Data");
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override 
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                MediaAdapter.this.activity.startActivity(new Intent(MediaAdapter.this.activity, PatternLockActivity.class).putExtra("type", "open"));
            }
        });
        builder.show();
    }
}
