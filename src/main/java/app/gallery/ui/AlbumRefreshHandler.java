/*
 * Re-sorts the fragment's folders for any message it receives and returns false, so the Handler's
 * own handleMessage still runs.
 */
package app.gallery.ui;

import android.os.Handler;
import android.os.Message;

public class AlbumRefreshHandler implements Handler.Callback {
    public final AlbumFragment fragment;

    public AlbumRefreshHandler(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        fragment.adapter.sortFolders();
        return false;
    }
}
