/*
 * Shows the shared static photos list as a thumbnail grid where a tap opens a slideshow or, during
 * a selection, marks items in selectedItems. A long press starts the selection and an action mode
 * in the host MainActivity. The mode is kept in a static field, so PhotoAdapterCallback can finish
 * it from outside. finishCopy hands the picks to StorageConfig.pendingItems and clearSelection
 * drops them. HideTask moves them in the background, then prunes photos, MediaAdapter.mediaList
 * and AlbumAdapter.folderPhotos, and every row holder carries its own interstitial ad.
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
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.MainActivity;
import com.melneNix.gallery.activitys.PatternLockActivity;
import com.melneNix.gallery.activitys.SlideShowActivity;

import app.gallery.StorageConfig;
import app.gallery.ui.AlbumFragment;
import app.media.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * True while a selection is active; it switches a row tap from the slideshow to toggling the
     * mark.
     */
    public boolean selecting = false;
    public boolean selectAllPending = true;
    /**
     * Items currently marked; a bound row shows its mark only if its item is contained here.
     */
    public ArrayList<MediaItem> selectedItems = new ArrayList();
    public Activity activity;
    public ActionMode.Callback actionCallback;
    /**
     * Static, so one contextual bar is shared by every PhotoAdapter instance and by
     * PhotoAdapterCallback; a new long press in any instance finishes the previous mode.
     */
    public static ActionMode actionMode;

    /**
     * Shared static list: SlideShowActivity receives this same reference on a tap, and
     * InnerAlbumAdapter's HideTask also removes moved images from it. Null is treated as empty.
     */
    public static ArrayList<MediaItem> photos;

    /**
     * Drops all marks by swapping in a new empty list, finishes the shared action mode and rebinds
     * every row so the marks hide. Nothing happens when selectedItems is null.
     */
    public void clearSelection() {
        if (this.selectedItems != null) {
            this.selectedItems = new ArrayList();
            this.selectedItems.clear();
            if (this.actionMode != null) {
                this.actionMode.finish();
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Appends the picks to the existing StorageConfig.pendingItems rather than a new list, so that
     * list must already exist and its earlier entries remain. The append must come before the
     * clear. Rows are rebound only when StorageConfig.lastName is "copy" in any letter case, an
     * action mode must be open, and the main pager then moves to its first page.
     */
    public void finishCopy() {
        this.selecting = false;
        StorageConfig.pendingItems.addAll(this.selectedItems);
        this.selectedItems.clear();
        if (StorageConfig.lastName.equalsIgnoreCase("copy")) {
            notifyDataSetChanged();
        }

        this.actionMode.finish();
        MainActivity.viewPager.setCurrentItem(0);
    }

    public PhotoAdapter(Activity activity) {
        this.activity = activity;
        // The action-mode callback is built once and bound to this adapter, so every long press
        // reuses it.
        this.actionCallback = new MainAlbumActionCallback(this);
    }

    @Override
    public int getItemCount() {
        // A null or empty photos list gives 0 rows.
        return photos != null && photos.size() > 0 ? photos.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoAdapter.PhotoItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_photo_itemview, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final PhotoAdapter.PhotoItemHolder itemHolder = (PhotoAdapter.PhotoItemHolder) holder;

        // Holders are recycled, so the mark is recomputed on every bind, and the else branch
        // clears any mark left from an earlier item.
        if (this.selectedItems != null && this.selectedItems.size() > 0 && this.selectedItems.contains(photos.get(position))) {
            itemHolder.selectionView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.selectionView.setVisibility(View.GONE);
        }

        // Glide loads the thumbnail from the file path, with the placeholder shown until decoding
        // finishes.
        Glide.with(activity).load(photos.get(position).filePath).apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.place_holder)).into(itemHolder.folderImage);

        itemHolder.folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selecting) {
                    toggleSelection(itemHolder, position);
                } else {
                    // The slideshow receives the list and start index through static fields set
                    // before the activity starts; the interstitial follows only if this holder's
                    // ad has loaded.
                    SlideShowActivity.imageList =  photos;
                    SlideShowActivity.currentIndex = position;
                    Intent intent = new Intent(activity, SlideShowActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    if(itemHolder.adLoader != null && itemHolder.adLoader.isLoaded()){
                        itemHolder.adLoader.show();
                    }
                }
            }
        });

        itemHolder.folderLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press always starts a fresh selection holding just this item.
                // An open selection ends first, taking its marks and its mode with it.
                if (actionMode != null) {
                    actionMode.finish();
                }
                selectedItems = new ArrayList();
                selectedItems.clear();
                // On the newly created, empty list toggleSelection takes its add branch, making
                // this row the only mark.
                toggleSelection(itemHolder, position);
                selecting = true;
                // The cast requires the host to be a MainActivity; the mode is stored in the
                // static field shared by all instances.
                actionMode = ((MainActivity) activity).startSupportActionMode(actionCallback);
                return true;
            }
        });
    }

    /**
     * Flips one item's membership in selectedItems and its row mark together; when the list
     * becomes empty, selecting turns false and any open action mode is finished. An exception
     * shows its message in a short Toast, and a null message appears as "null".
     */
    public void toggleSelection(PhotoAdapter.PhotoItemHolder selectionView, int position) {
        try {
            if (selectedItems != null && selectedItems.size() > 0) {
                if (selectedItems.contains(photos.get(position))) {
                    selectedItems.remove(photos.get(position));
                    selectionView.selectionView.setVisibility(ViewGroup.GONE);
                } else {
                    selectedItems.add(photos.get(position));
                    selectionView.selectionView.setVisibility(ViewGroup.VISIBLE);
                }
            } else {
                selectedItems.add(photos.get(position));
                selectionView.selectionView.setVisibility(ViewGroup.VISIBLE);
            }
            if (this.selectedItems != null && this.selectedItems.size() <= 0) {
                this.selecting = false;
                if (this.actionMode != null)
                    this.actionMode.finish();
            }
        } catch (Exception da) {
            Toast.makeText(activity, "" + da.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a cancelable dialog with the given message. OK dismisses it and starts
     * PatternLockActivity with extra "type" set to "open"; cancelling starts nothing.
     */
    public void showAccessDenied(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        // Setting Dialog Title
        alertDialog.setTitle("Access Private Data");

        alertDialog.setCancelable(true);

        // Setting Dialog Message
        alertDialog.setMessage(msg);

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, PatternLockActivity.class).putExtra("type", "open"));
            }
        });

        alertDialog.show();
    }

    /**
     * Caches one grid cell's views and creates a separate interstitial per holder with a
     * NoopAlbumListener attached, requesting an ad as soon as the holder is built.
     */
    public class PhotoItemHolder extends RecyclerView.ViewHolder {

        public RelativeLayout folderLayout, selectionView;
        public ImageView folderImage;
        public InterstitialAd adLoader;

        public PhotoItemHolder(View itemView) {
            super(itemView);
            this.folderLayout = (RelativeLayout) itemView.findViewById(R.id.folder_layout);
            this.folderImage = (ImageView) itemView.findViewById(R.id.folderImage);
            this.selectionView = (RelativeLayout) itemView.findViewById(R.id.rlt_selectionview);

            adLoader = new InterstitialAd(activity);
            adLoader.setAdUnitId(activity.getString(R.string.admob_interstial_full));
            adLoader.setAdListener(new NoopAlbumListener(this));
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }




    /**
     * Moves the selected files into destination in the background. It then drops the moved ones from
     * photos, from MediaAdapter.mediaList for videos, and from the matching per-folder list.
     */
    public class HideTask extends AsyncTask<Void, Void, Void> {
        public String destination;
        /**
         * Null until onPreExecute creates it on the UI thread.
         */
        public ProgressDialog progressDialog;

        public HideTask(String destination, String action) {
            this.destination = destination;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // When the task is started from the UI thread, runOnUiThread runs this at once, so the
            // dialog is up before the background work starts; it cannot be cancelled while files
            // move.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });

        }

        @Override
        public Void doInBackground(Void... voids) {
            // Reads selectedItems from the worker thread, so the list must stay unchanged until
            // onPostExecute. Every file is passed to moveFiles with type "image"; a failure is
            // printed and the loop moves on.
            for (int i = 0; i < selectedItems.size(); i++) {
                try {
                    app.gallery.AlbumStore.moveFiles(activity, destination, selectedItems.get(i).filePath, "image", "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // A photo is dropped only when its path matches a selected item and no file exists
            // there any more, so items whose move failed remain. Example: a.jpg moved and b.jpg
            // failed leaves only b.jpg listed.
            for (int i = 0; i < selectedItems.size(); i++) {
                for (int j = 0; j < photos.size(); j++) {
                    if (selectedItems.get(i).filePath.equals(photos.get(j).filePath) && !new File(selectedItems.get(i).filePath).exists()) {
                        photos.remove(j);
                        File f = new File(selectedItems.get(i).filePath);
                        // 0 = image, 1 = video, -1 = anything else
                        int fileType = f.getName().endsWith(".jpg") || f.getName().endsWith(".png")
                                || f.getName().endsWith(".jpeg") || f.getName().endsWith(".gif") ? 0
                                : f.getName().endsWith(".mp4") || f.getName().endsWith(".avi")
                                || f.getName().endsWith(".3gp") || f.getName().endsWith(".wmv")
                                || f.getName().endsWith(".mkv") || f.getName().endsWith(".flv") ? 1 : -1;
                        // Only videos are removed from MediaAdapter.mediaList. Images and -1 files
                        // leave photos and their folder list but nothing else, and the probe
                        // MediaItem holds only the absolute path.
                        if (fileType == 1) {
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.filePath = f.getAbsolutePath();
                            if (MediaAdapter.mediaList.contains(mediaItem))
                                MediaAdapter.mediaList.remove(mediaItem);

                        }
                        // The folder list is keyed by the parent folder's name alone:
                        // /storage/DCIM/Camera/a.jpg gives "Camera", so same-named folders under
                        // different parents share one key.
                        String folderName = f.getParentFile().getName();
                        MediaItem folderItem = new MediaItem();
                        folderItem.filePath = f.getAbsolutePath();
                        if (AlbumAdapter.folderPhotos.containsKey(folderName)) {
                            ArrayList<MediaItem> folderItems = AlbumAdapter.folderPhotos.get(folderName);
                            if (folderItems.contains(folderItem)) {
                                folderItems.remove(folderItem);
                            }
                        }

                    }
                }
            }
            // The selection is reset only after pruning, because the loops above still read
            // selectedItems.
            selecting = false;
            selectedItems = new ArrayList();
            selectedItems.clear();
            if (actionMode != null) {

                actionMode.finish();
            }

            notifyDataSetChanged();
            // Raises AlbumFragment.needsRefresh so the album screen knows its contents changed.
            AlbumFragment.needsRefresh = true;
            // Dialog dismissal is handed to DismissPhotosTabProgressRunnable on the UI thread
            // after the rows are refreshed.
            activity.runOnUiThread(new DismissPhotosTabProgressRunnable(this));

        }
    }
}
