/*
 * Receives the album map on the main thread and passes it to the fragment. For message 100 with an
 * adapter present, a non-empty map fills the adapter and a null or empty one shows the empty-state
 * layout; any other message only hides the progress layout, which is hidden in every case.
 */
package app.gallery.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import app.media.MediaItem;

public class AlbumMapHandler implements Handler.Callback {
    public final AlbumFragment fragment;
    public AlbumMapHandler(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        fragment.progressLayout.setVisibility(View.GONE);
        if (message.what == 100 && fragment.adapter != null) {
            fragment.albumMap = new HashMap<>();
            // The sender's map is kept by reference, so later pruning edits that same object.
            fragment.albumMap = (HashMap<String, ArrayList<MediaItem>>) message.obj;
            if (fragment.albumMap != null && fragment.albumMap.size() > 0) {
                fragment.adapter.setFolders(fragment.albumMap);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.noItemLayout.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
