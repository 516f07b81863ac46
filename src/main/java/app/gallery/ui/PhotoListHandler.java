/*
 * For message 100 with an adapter present, makes the received list PhotoAdapter's static photo
 * list and redraws the grid with its layout animation; a null or empty list shows the empty-state
 * layout instead. The progress layout is hidden for every message.
 */
package app.gallery.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import app.gallery.album.PhotoAdapter;
import app.media.MediaItem;

public class PhotoListHandler implements Handler.Callback {
    public final PhotoListFragment fragment;
    public PhotoListHandler(PhotoListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean handleMessage(Message message) {
        fragment.progressLayout.setVisibility(View.GONE);
        if (message.what == 100 && fragment.adapter != null) {
            ArrayList<MediaItem> photoList = (ArrayList<MediaItem>) message.obj;
            if (photoList != null && photoList.size() > 0) {
                if (photoList.size() > 0) {
                    // The static field is reassigned to the received list, so later additions,
                    // such as copied photos, go into this list.
                    PhotoAdapter.photos = photoList;
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.scheduleLayoutAnimation();
            } else {
                fragment.noItemLayout.setVisibility(View.VISIBLE);
            }


        }
        return false;
    }
}
