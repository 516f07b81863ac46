/*
 * Updates the video grid from a scan result posted to the fragment's handler. Message what 100
 * carries the video list in obj. A non-empty list becomes MediaAdapter's static mediaList, and the
 * grid is then refreshed and animated. A null or empty list reveals the fragment's no-item layout.
 */
package app.gallery.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import app.gallery.album.MediaAdapter;
import app.media.MediaItem;

public class VideoListHandler implements Handler.Callback {
    public final VideoListFragment fragment;
    public VideoListHandler(VideoListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean handleMessage(Message message) {
        // The spinner is hidden for every message, whatever its what code.
        fragment.progressLayout.setVisibility(View.GONE);
        // With another what code, or a fragment whose adapter is still null, only the spinner is
        // hidden.
        if (message.what == 100 && fragment.adapter != null) {
            // obj must be an ArrayList, or this cast throws ClassCastException.
            ArrayList<MediaItem> videoList = (ArrayList<MediaItem>) message.obj;
            if (videoList != null && videoList.size() > 0) {
                // MediaAdapter draws from this static list; a null or empty one shows the no-item
                // layout.
                MediaAdapter.mediaList = videoList;
                fragment.adapter.notifyDataSetChanged();
                // Replays the grid's layout animation for the new items.
                fragment.recyclerView.scheduleLayoutAnimation();
            } else {
                fragment.noItemLayout.setVisibility(View.VISIBLE);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
