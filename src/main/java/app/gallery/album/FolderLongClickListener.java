package app.gallery.album;

import android.view.View;

import com.melneNix.gallery.activitys.MainActivity;

import java.util.ArrayList;

public class FolderLongClickListener implements View.OnLongClickListener {

    public final AlbumAdapter adapter;
    public final AlbumAdapter.AlbumViewHolder holder;
    public final int position;

    public FolderLongClickListener(AlbumAdapter adapter, AlbumAdapter.AlbumViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {

        // An open selection ends first, taking its marks and its mode with it.
        if (AlbumAdapter.actionMode != null) {
            AlbumAdapter.actionMode.finish();
        }
        // intialize the seletectedFolders
        adapter.selectedFolders = new ArrayList<>();
        adapter.selectedFolders.clear();
        // The list is empty before the toggle, so a long press always leaves exactly this folder
        // selected.
        adapter.toggleSelection(holder, position);
        adapter.selectionMode = true;
        // Start the action mode for the selection
        AlbumAdapter.actionMode = ((MainActivity) adapter.activity).startSupportActionMode(adapter.actionCallback);
        return true;
    }
}
