/*
 * Same handling as CanvasTouchListener for another MainEditActivity view. It calls
 * stickerView.j(true), ends edit mode on the selected sticker if there is one, and returns false
 * so the touch is not consumed.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

public class ViewTouchListener implements View.OnTouchListener {
    public final MainEditActivity activity;

    public ViewTouchListener(MainEditActivity activity) {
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
