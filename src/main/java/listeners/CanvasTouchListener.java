/*
 * Touch listener for the editor canvas. It calls stickerView.j(true) and takes the selected
 * sticker, if any, out of edit mode; returning false leaves the event to the view's own handling.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

public class CanvasTouchListener implements View.OnTouchListener {
    public final MainEditActivity activity;

    public CanvasTouchListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.stickerView.j(true);
        if (activity.selectedSticker != null) {
            activity.selectedSticker.setInEdit(false);
        }
        return false;
    }
}
