/*
 * Shows one album's files as a thumbnail grid where a tap opens a slideshow or, during a
 * selection, marks items for a batch action. A long press starts the selection and an action mode
 * in the host InnerPhotoAlubActivity. Later taps toggle items in selectedItems, and emptying it
 * ends the mode. finishSelection hands the picks to StorageConfig.pendingItems and closes the
 * screen. HideTask moves them to another folder off the UI thread, then prunes this album and the
 * shared PhotoAdapter and MediaAdapter lists, and every row holder carries its own interstitial
 * ad.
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

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.InnerPhotoAlubActivity;
import com.melneNix.gallery.activitys.MainActivity;
import com.melneNix.gallery.activitys.PatternLockActivity;
import com.melneNix.gallery.activitys.SlideShowActivity;

import app.gallery.StorageConfig;
import app.gallery.ui.AlbumFragment;
import app.media.MediaItem;

import java.io.File;
import java.util.ArrayList;

// Inner Album Adapter
public class InnerAlbumAdapter extends RecyclerView.Adapter {

    /**
     * Album contents in display order. Adapter positions index straight into this list, and null
     * is treated as empty by getItemCount.
     */
    public ArrayList<MediaItem> items;
    /**
     * True while a selection is active; it switches a row tap from opening the slideshow to
     * toggling that row's mark.
     */
    public boolean selecting = false;
    public boolean selectAllPending = true;
    /**
     * Items currently marked. Rows show their mark on bind only if their item is contained here,
     * so this list and the visible marks must change together.
     */
    public ArrayList<MediaItem> selectedItems = new ArrayList();
    public Activity activity;
    /**
     * Contextual bar of the current selection, or null if none has been started; ending a
     * selection finishes it.
     */
    public ActionMode actionMode;
    public ActionMode.Callback actionCallback;

    /**
     * The action-mode callback is built once and bound to this adapter, so every long press reuses
     * the same instance.
     */
    public InnerAlbumAdapter(Activity activity) {
        this.activity = activity;
        this.actionCallback = new InnerAlbumActionCallback(this);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so the grid stays empty until items is set.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerAlbumAdapter.InnerAlbumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_album_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final InnerAlbumHolder selectionHollder = (InnerAlbumHolder) holder;

        // Holders are recycled, so the mark is recomputed on every bind; without the else branch a
        // reused view would keep the previous item's mark.
        if (selectedItems != null && selectedItems.size() > 0 && selectedItems.contains(items.get(position))) {
            selectionHollder.selectionView.setVisibility(View.VISIBLE);
        } else {
            selectionHollder.selectionView.setVisibility(View.GONE);
        }

        // The video badge depends only on the extension: .mp4, .3gp or .mkv, compared
        // case-sensitively, so "clip.mp4" gets a badge and "CLIP.MP4" does not.
        if (new File(items.get(position).filePath).getName().endsWith(".mp4") || new File(items.get(position).filePath).getName().endsWith(".3gp") || new File(items.get(position).filePath).getName().endsWith(".mkv"))
            selectionHollder.videoIcon.setVisibility(View.VISIBLE);
        else
            selectionHollder.videoIcon.setVisibility(View.GONE);

        RequestManager mRequestManager = Glide.with(activity);

        // Glide loads the thumbnail from the file path, with the placeholder drawable shown until
        // decoding finishes.
        mRequestManager.load(items.get(position).filePath)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.place_holder))
                .into(selectionHollder.folderImage);

        selectionHollder.folderLayout.setTag(position);

        selectionHollder.folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position used here is the one captured when this row was bound.
                if (selecting) {
                    toggleSelection(selectionHollder, position);
                } else {
                    // The slideshow gets the list and start index through static fields of
                    // SlideShowActivity rather than intent extras, so both are assigned before the
                    // activity is started.
                    Intent intent = new Intent(activity, SlideShowActivity.class);
                    SlideShowActivity.imageList = items;
                    SlideShowActivity.currentIndex = position;
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    // The interstitial appears only if this holder's ad has finished loading;
                    // otherwise the tap just opens the slideshow.
                    if (selectionHollder.adLoader != null && selectionHollder.adLoader.isLoaded()) {
                        selectionHollder.adLoader.show();
                    }
                }
            }
        });

        selectionHollder.folderLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A long press always starts a fresh selection holding just this item, discarding
                // any earlier one.
                // An open selection ends first, taking its marks and its mode with it.
                if (actionMode != null) {
                    actionMode.finish();
                }
                selectedItems = new ArrayList();
                selectedItems.clear();
                // On the newly created, empty list toggleSelection takes its add branch, so this
                // row becomes the only mark.
                toggleSelection(selectionHollder, position);
                selecting = true;
                // The cast requires the host activity to be an InnerPhotoAlubActivity; the
                // returned mode is kept so later steps can finish it.
                actionMode = ((InnerPhotoAlubActivity) activity).startSupportActionMode(actionCallback);
                return true;
            }
        });
    }

    /**
     * Flips one item's membership in selectedItems and its row mark together. Example: with only a
     * selected, tapping a removes it, the list becomes empty, selecting turns false and the action
     * mode is finished. Any exception, such as a position past the end of items, is swallowed and
     * the tap has no further effect.
     */
    public void toggleSelection(InnerAlbumHolder selectionView, int position) {
        try {
            if (selectedItems != null && selectedItems.size() > 0) {
                if (selectedItems.contains(items.get(position))) {
                    selectedItems.remove(items.get(position));
                    selectionView.selectionView.setVisibility(ViewGroup.GONE);
                } else {
                    selectedItems.add(items.get(position));
                    selectionView.selectionView.setVisibility(ViewGroup.VISIBLE);
                }
            } else {
                selectedItems.add(items.get(position));
                selectionView.selectionView.setVisibility(ViewGroup.VISIBLE);
            }
            // An empty selection ends selection mode, so the next tap opens the slideshow again.
            if (this.selectedItems != null && this.selectedItems.size() <= 0) {
                this.selecting = false;
                this.actionMode.finish();
            }
        } catch (Exception da) {

        }
    }

    /**
     * Ends the selection by handing the picked items over in a new StorageConfig.pendingItems
     * list, then moves the main pager to its first page and closes this screen. The addAll must
     * run before selectedItems is cleared, or the handover list would be empty. Rows are rebound
     * only when StorageConfig.lastName equals "copy" in any letter case. An action mode must be
     * open at this point.
     */
    public void finishSelection() {
        this.selecting = false;
        StorageConfig.pendingItems = new ArrayList();
        StorageConfig.pendingItems.addAll(this.selectedItems);
        this.selectedItems.clear();
        if (StorageConfig.lastName.equalsIgnoreCase("copy")) {
            notifyDataSetChanged();
        }
        this.actionMode.finish();
        MainActivity.viewPager.setCurrentItem(0);
        activity.finish();
    }

    /**
     * Caches one cell's views and creates an interstitial per holder, loading it at once.
     * AdLoadListener calls reloadAd after every close, so the next slideshow tap can show a fresh
     * ad.
     */
    public class InnerAlbumHolder extends RecyclerView.ViewHolder {

        public RelativeLayout folderLayout, selectionView, videoIcon;
        public ImageView folderImage;
        public InterstitialAd adLoader;

        public InnerAlbumHolder(View itemView) {
            super(itemView);

            selectionView = (RelativeLayout) itemView.findViewById(R.id.rlt_selectionview);
            folderLayout = (RelativeLayout) itemView.findViewById(R.id.folder_layout);
            folderImage = (ImageView) itemView.findViewById(R.id.folderImage);
            videoIcon = (RelativeLayout) itemView.findViewById(R.id.videoIcon);

            adLoader = new InterstitialAd(activity);
            adLoader.setAdUnitId(activity.getString(R.string.admob_interstial_full));
            adLoader.setAdListener(new AdLoadListener(this));
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        /**
         * Requests a new ad into the same InterstitialAd object; AdLoadListener.onAdClosed calls
         * it.
         */
        public final void reloadAd(){
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Shows a cancelable dialog with the given message. OK dismisses it and starts
     * PatternLockActivity with extra "type" set to "open"; cancelling by back or an outside tap
     * starts nothing.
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
     * Moves every selected file into destination in the background. Then it removes the moved ones
     * from this album and from the shared photo or media list. The action argument is not kept.
     */
    public class HideTask extends AsyncTask<Void, Void, Void> {
        public String destination;
        /**
         * Null until onPreExecute creates it; DismissProgressRunnable reads it to close the
         * dialog.
         */
        public ProgressDialog progressDialog;

        public HideTask(String destination, String action) {
            this.destination = destination;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // When the task is started from the UI thread, onPreExecute already runs there and
            // runOnUiThread executes the runnable at once, so the dialog is showing before
            // doInBackground begins.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setIndeterminate(true);
                    // Not cancelable, so the user cannot leave the wait dialog while files are
                    // moving.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });

        }

        @Override
        public Void doInBackground(Void... voids) {
            // Reads selectedItems from the worker thread, so the list must stay unchanged until
            // onPostExecute. Each file is passed to moveFiles with type "image" whatever its kind;
            // a failure is printed and the loop goes on with the next item.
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


            // A row is dropped only when its path matches a selected item and no file exists at
            // that path any more, so items whose move failed stay listed. Example: with a.jpg and
            // b.mp4 selected and only a.jpg moved, a.jpg leaves items and b.mp4 stays.
            for (int i = 0; i < selectedItems.size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (selectedItems.get(i).filePath.equals(items.get(j).filePath) && !new File(selectedItems.get(i).filePath).exists()) {
                        items.remove(j);
                        File f = new File(selectedItems.get(i).filePath);
                        // 0 = image, 1 = video, -1 = anything else
                        int fileType = f.getName().endsWith(".jpg") || f.getName().endsWith(".png")
                                || f.getName().endsWith(".jpeg") || f.getName().endsWith(".gif") ? 0
                                : f.getName().endsWith(".mp4") || f.getName().endsWith(".avi")
                                || f.getName().endsWith(".3gp") || f.getName().endsWith(".wmv")
                                || f.getName().endsWith(".mkv") || f.getName().endsWith(".flv") ? 1 : -1;
                        // Images are removed from PhotoAdapter.photos; every other result,
                        // including -1 for unknown extensions, goes to the MediaAdapter.mediaList
                        // branch. The probe is a new MediaItem holding only the absolute path, so
                        // whether it matches depends on how MediaItem compares.
                        if (fileType == 0) {
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.filePath = f.getAbsolutePath();
                            if (PhotoAdapter.photos.contains(mediaItem)) {
                                PhotoAdapter.photos.remove(mediaItem);
                            }

                        } else {
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.filePath = f.getAbsolutePath();
                            if (MediaAdapter.mediaList.contains(mediaItem))
                                MediaAdapter.mediaList.remove(mediaItem);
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
            // Raises the shared AlbumFragment.needsRefresh flag to report that album contents
            // changed.
            AlbumFragment.needsRefresh = true;
            // The dialog is dismissed on the UI thread after the rows have been refreshed.
            activity.runOnUiThread(new DismissProgressRunnable(this));
            // With every row gone, the host's empty-state layout is shown; nothing here hides it
            // again.
            if (items.size() == 0) {
                InnerPhotoAlubActivity.noItemFoundLayout.setVisibility(View.VISIBLE);
            }

        }
    }
}
