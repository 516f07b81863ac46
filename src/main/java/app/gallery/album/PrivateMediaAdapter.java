/*
 * Shows a list of MediaItems in a RecyclerView grid. Each bind loads the thumbnail with Glide,
 * sets the selection overlay from selectedItems, adds a duration badge for items whose subtitle is
 * "vid", and installs fresh click and long-click listeners carrying the holder and position.
 * Selection state lives in public fields that PrivateMediaActionCallback, created in the
 * constructor, and the listeners read and write directly. UnhideTask restores the selected files
 * off the main thread, then drops the restored items and ends selection mode.
 */
package app.gallery.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.gallery.AlbumStore;
import app.media.MediaItem;

import com.melneNix.gallery.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter over MediaItems. A tap opens the slideshow, and a long press enters a selection
 * mode driven by PrivateMediaActionCallback.
 */
@SuppressLint({"WrongConstant"})
public class PrivateMediaAdapter extends RecyclerView.Adapter {
    // The open selection mode, or null when none is open. onDestroyActionMode nulls it, and
    // toggleSelection and UnhideTask finish it through this field.
    public ActionMode actionMode;
    // Created once in the constructor with this adapter, so it can be handed to whatever starts
    // the mode.
    public ActionMode.Callback actionCallback;
    public Context context;
    // The same list object given to the constructor. getItemCount and binding read it, and
    // UnhideTask removes entries from it in place.
    public ArrayList<MediaItem> items;
    // True while selection mode is on. onDestroyActionMode, UnhideTask and a toggle that empties
    // the selection reset it.
    public boolean inSelectionMode = false;
    // Starts true so the first select-all tap selects everything.
    public boolean selectAllOn = true;
    // Replaced by new lists in several places, so callers should read this field each time rather
    // than keep a reference.
    public ArrayList<MediaItem> selectedItems = new ArrayList();

    public PrivateMediaAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
        this.actionCallback = new PrivateMediaActionCallback(this);
    }

    // Restores each selected file off the main thread. It then drops the restored paths from items
    // and leaves selection mode.
    public class UnhideTask extends AsyncTask<Void, Void, Void> {
        /**
         * Built in onPreExecute and closed after the work through DismissTaskProgressRunnable.
         */
        public ProgressDialog progressDialog;


        @Override
        public Void doInBackground(Void... params) {
            // A failure on one file is printed and the loop moves on. onPostExecute removes only
            // the paths whose file has left the private folder.
            for (int i = 0; i < PrivateMediaAdapter.this.selectedItems.size(); i++) {
                try {
                    AlbumStore.restoreFiles(PrivateMediaAdapter.this.context, PrivateMediaAdapter.this.selectedItems.get(i).filePath, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Items are matched by filePath, not by object identity.
            for (int i = 0; i < PrivateMediaAdapter.this.selectedItems.size(); i++) {
                for (int j = 0; j < PrivateMediaAdapter.this.items.size(); j++) {
                    if (PrivateMediaAdapter.this.selectedItems.get(i).filePath.equals(PrivateMediaAdapter.this.items.get(j).filePath) && !new File(PrivateMediaAdapter.this.selectedItems.get(i).filePath).exists()) {
                        PrivateMediaAdapter.this.items.remove(j);
                    }
                }

            }
            // Selection mode ends here however many files were restored.
            PrivateMediaAdapter.this.inSelectionMode = false;
            PrivateMediaAdapter.this.selectedItems = new ArrayList<>();
            PrivateMediaAdapter.this.selectedItems.clear();
            if (PrivateMediaAdapter.this.actionMode != null) {
                // finish() ends the mode through its callback. The redraw below also covers the
                // case with no mode open.
                PrivateMediaAdapter.this.actionMode.finish();
            }
            PrivateMediaAdapter.this.notifyDataSetChanged();
            ((Activity) PrivateMediaAdapter.this.context).runOnUiThread(new DismissTaskProgressRunnable(UnhideTask.this));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ((Activity) PrivateMediaAdapter.this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onPreExecute already runs on the main thread, so runOnUiThread runs this at
                    // once and the dialog is showing before doInBackground starts. The cast needs
                    // the context to be an Activity.
                    progressDialog = new ProgressDialog(PrivateMediaAdapter.this.context);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setIndeterminate(true);
                    // Not cancelable, so only the runnable posted from onPostExecute closes it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a PhotoViewHolder.
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // The overlay follows selectedItems.contains, which compares with MediaItem's equals.
        if (this.selectedItems == null || this.selectedItems.size() <= 0 || !this.selectedItems.contains(this.items.get(position))) {
            photoViewHolder.selectOverlay.setVisibility(View.GONE);
        } else {
            photoViewHolder.selectOverlay.setVisibility(View.VISIBLE);
        }
        // Rows are recycled, so the thumbnail is loaded again on every bind from the item's file
        // path.
        Glide.with(this.context).load(this.items.get(position).filePath).into(photoViewHolder.thumbnail);
        photoViewHolder.gridLayout.setVisibility(View.VISIBLE);
        try {
            // The label is read as milliseconds. A null subtitle or a non-numeric label throws and
            // is swallowed, and the row then shows no duration. A reused row drops an earlier
            // video's badge first.
            photoViewHolder.playTimeLayout.setVisibility(View.GONE);
            if (this.items.get(position).subtitle.equals("vid")) {
                photoViewHolder.playTimeLayout.setVisibility(View.VISIBLE);
                if (this.items.get(position).label != null) {
                    photoViewHolder.durationText.setText(formatDuration(Long.parseLong(this.items.get(position).label)));
                }
            }
        } catch (Exception e) {
        }
        // The tag and each listener's stored position come from the same bind, so they agree until
        // the row is rebound.
        photoViewHolder.itemLayout.setTag(Integer.valueOf(position));
        photoViewHolder.itemLayout.setOnClickListener(new PrivateMediaClickListener(this, photoViewHolder, position));
        photoViewHolder.itemLayout.setOnLongClickListener(new PrivateMediaLongClickListener(this, photoViewHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new PhotoViewHolder(((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.layout_photo_video_row, parent, false));
    }

    // Adds the item when it is absent and removes it when present. An empty selection ends
    // selection mode and calls actionMode.finish(). Any exception, such as from a null actionMode, is
    // swallowed.
    public void toggleSelection(PhotoViewHolder holder, int position) {
        try {
            // An empty selection adds the item without a contains check, since nothing can match.
            if (this.selectedItems == null || this.selectedItems.size() <= 0) {
                this.selectedItems.add(this.items.get(position));
                // The overlay is set on the holder directly, so the toggled row changes without a
                // rebind.
                holder.selectOverlay.setVisibility(View.VISIBLE);
            } else if (this.selectedItems.contains(this.items.get(position))) {
                this.selectedItems.remove(this.items.get(position));
                holder.selectOverlay.setVisibility(View.GONE);
            } else {
                this.selectedItems.add(this.items.get(position));
                holder.selectOverlay.setVisibility(View.VISIBLE);
            }
            if (this.selectedItems != null && this.selectedItems.size() <= 0) {
                this.inSelectionMode = false;
                this.actionMode.finish();
            }
        } catch (Exception e) {
        }
    }

    // Converts milliseconds, and hours wrap at 24. For example, 3,725,000 gives " 1:02:05" because
    // %2d pads with a space. 65,000 gives "01:05", and 90,000,000 (25 h) gives " 1:00:00".
    public static String formatDuration(long duration) {
        // Each unit is cut from the total and reduced with %. For 3,725,000 ms, 3725 % 60 gives 5
        // s, 62 % 60 gives 2 min, and 1 % 24 gives 1 h.
        long seconds = (duration / 1000) % 60;
        long minutes = (duration / 60000) % 60;
        long hours = (duration / 3600000) % 24;
        if (hours != 0) {
            return String.format("%2d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)});
        }
        // Without hours, the minutes are zero-padded too, so 5,000 ms gives 00:05.
        return String.format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)});
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because the count is read straight from it.
        return this.items.size();
    }

    // Holds the row's child views, looked up once when the row is inflated so that binds do not
    // search the tree again.
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout playTimeLayout;
        public RelativeLayout gridLayout;
        public RelativeLayout selectOverlay;
        public TextView durationText;
        public LinearLayout itemLayout;

        public PhotoViewHolder(View view) {
            super(view);
            // The ids come from layout_photo_video_row, and the casts require each view to be of
            // the declared widget type.
            this.thumbnail = (ImageView) view.findViewById(R.id.ivColumn3);
            this.playTimeLayout = (LinearLayout) view.findViewById(R.id.llPlayTime3);
            this.gridLayout = (RelativeLayout) view.findViewById(R.id.rlGrid3);
            this.selectOverlay = (RelativeLayout) view.findViewById(R.id.rlSelect3);
            this.durationText = (TextView) view.findViewById(R.id.tvTime3);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.llImageVideo);
        }
    }
}
