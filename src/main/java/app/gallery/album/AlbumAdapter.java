/*
 * Shows one grid cell per folder from the static folderPhotos map, using the first item's image as
 * the thumbnail and showing the item count. It also manages folder multi-selection for the action
 * mode. setFolders stores the map, copies its keys into folderNames and sorts them by the saved
 * order and filter preferences. Binding, section titles and selection all index into folderNames
 * by position. Taps go to AlbumClickListener, long presses start selection through
 * FolderLongClickListener, and AlbumActionCallback edits selectedFolders and the static actionMode
 * held here.
 */
package app.gallery.album;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import app.media.ItemInfo;
import app.media.MediaItem;

import com.melneNix.gallery.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> implements SectionTitleProvider {

    /**
     * Static, so every AlbumAdapter shares it and AlbumActionCallback reads it directly when
     * deleting; setFolders replaces it.
     */
    public static HashMap<String, ArrayList<MediaItem>> folderPhotos;
    public Activity activity;
    public boolean selectionMode = false, selectAll = true;
    public ActionMode.Callback actionCallback;
    /**
     * Static so listeners and callbacks can finish the current action mode; it is null while no
     * mode is open.
     */
    public static ActionMode actionMode;
    /**
     * Folder keys in display order. They must match folderPhotos, because getItemCount counts the
     * map but binding reads this array.
     */
    public String[] folderNames;
    public ArrayList<String> selectedFolders = new ArrayList<>();

    public AlbumAdapter(Activity activity) {

        this.activity = activity;
        actionCallback = new AlbumActionCallback(this);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_layout_photoalbum, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {

        // Positions past the end of folderNames, and folders whose list is missing or empty, are
        // left unbound.
        if (folderNames != null && folderNames.length > position) {

            String folderName = folderNames[position];

            if (folderPhotos.get(folderName) != null && folderPhotos.get(folderName).size() > 0) {

                if (selectedFolders != null && selectedFolders.size() > 0 && selectedFolders.contains(folderNames[position])) {
                    holder.selectionOverlay.setVisibility(View.VISIBLE);

                } else {

                    holder.selectionOverlay.setVisibility(View.GONE);
                }
                String path = folderPhotos.get(folderName).get(0).filePath;

                Glide.with(activity).load(path)
                        .apply(new RequestOptions().placeholder(R.drawable.place_holder))
                        .into(holder.thumbnail);

                holder.nameView.setText(folderName);
                holder.countView.setText(folderPhotos.get(folderName).size() + "");

                holder.folderLayout.setOnClickListener(new AlbumClickListener(this, holder, position, folderName));
                holder.folderLayout.setOnLongClickListener(new FolderLongClickListener(this, holder, position));
            }

        }

    }

    /**
     * Sorts folderNames in place and redraws. With the Name filter, Ascending uses NameComparator
     * and any other order reverses natural String order. Any other filter sorts by item count
     * through OrderComparator, which receives the order string.
     */
    public void sortFolders() {
        // 1st for order
        String ss = util.AppUtils.getString(activity, "Asc", "Ascending");
        // 2nd for filter
        String fs = util.AppUtils.getString(activity, "Filter", "Name");
        if (folderNames != null && folderNames.length > 0) {
            if (fs.equalsIgnoreCase("Name")) {

                if (ss.equalsIgnoreCase("Ascending")) {
                    Arrays.sort(folderNames, new NameComparator(this));

                } else {
                    // Reversed natural order is case-sensitive: "b", "Z" and "B" sort as b, Z, B
                    // because lowercase code points are higher.
                    Arrays.sort(folderNames, Collections.reverseOrder());
                }

                notifyDataSetChanged();

            } else {
                // Any exception in this block, for instance from a name that has no list in
                // folderPhotos, is swallowed and the redraw is skipped.
                try {
                    if (folderPhotos != null && folderPhotos.size() > 0) {

                        // Each folder becomes a name and count pair for sorting, and the sorted
                        // names are copied back over folderNames index by index, so the array
                        // keeps its length.
                        ArrayList<ItemInfo> list = new ArrayList<>();

                        for (String ss1 : folderNames) {
                            ItemInfo ii = new ItemInfo();
                            ii.name = ss1;
                            ii.count = folderPhotos.get(ss1).size();
                            list.add(ii);

                        }
                        Collections.sort(list, new OrderComparator(this, ss));
                        for (int i = 0; i < list.size(); i++) {

                            folderNames[i] = list.get(i).name;
                        }
                    }

                    notifyDataSetChanged();

                } catch (Exception ignored) {
                }
            }
        }

    }


    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout folderLayout;
        public ImageView thumbnail;
        public TextView nameView;
        public TextView countView;
        public RelativeLayout selectionOverlay;


        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);

            folderLayout = itemView.findViewById(R.id.folder_layout);
            thumbnail = itemView.findViewById(R.id.folderImage);
            nameView = itemView.findViewById(R.id.tv_folderName);
            countView = itemView.findViewById(R.id.tv_folderTotal);
            selectionOverlay = itemView.findViewById(R.id.rlt_selectionview);
        }
    }

    /**
     * Text for the fast-scroll bubble: the first character of the folder name at that position, or
     * an empty string when the position is out of range.
     */
    @Override
    public String getSectionTitle(int position) {
        if (folderNames != null && folderNames.length > position) {
            return folderNames[position].substring(0, 1);
        } else {
            return "";
        }

    }

    /**
     * Counts entries in the shared folderPhotos map, not folderNames; after setFolders both come
     * from the same key set.
     */
    @Override
    public int getItemCount() {
        if (folderPhotos != null && folderPhotos.size() > 0) {
            return folderPhotos.size();
        } else {
            return 0;
        }
    }


    /**
     * A null or empty map is ignored and the previous folders stay shown. The keys are copied into
     * a new array that sortFolders then reorders.
     */
    public void setFolders(HashMap<String, ArrayList<MediaItem>> folders) {

        if (folders != null && folders.size() > 0) {

            folderPhotos = folders;
            folderNames = folderPhotos.keySet().toArray(new String[folderPhotos.size()]);
            sortFolders();
        }

    }


    /**
     * Adds the folder at position if it is unselected or removes it if selected, and sets its
     * overlay to match. Selecting A and then tapping A again leaves an empty list, which ends
     * selection mode.
     */
    public void toggleSelection(AlbumViewHolder holder, int position) {
        try {
            if (selectedFolders != null && selectedFolders.size() > 0) {

                if (selectedFolders.contains(folderNames[position])) {
                    selectedFolders.remove(folderNames[position]);
                    holder.selectionOverlay.setVisibility(View.GONE);
                } else {
                    selectedFolders.add(folderNames[position]);
                    holder.selectionOverlay.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached when the selection is empty or null; a null list throws on add, and the
                // catch below prints the trace.
                selectedFolders.add(folderNames[position]);
                holder.selectionOverlay.setVisibility(View.VISIBLE);
            }

            // Removing the last selected folder ends selection and calls actionMode.finish(). If
            // actionMode is null this throws, and the catch below handles it.
            if (selectedFolders != null && selectedFolders.size() <= 0) {
                selectionMode = false;
                actionMode.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
