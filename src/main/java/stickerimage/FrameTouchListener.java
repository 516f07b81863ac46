/*
 * Clears edit mode on the activity's shared image sticker whenever the editing area is touched, so
 * its frame and handles disappear.
 */
package stickerimage;

import android.view.MotionEvent;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

/**
 * A touch on the editing area takes the shared image sticker out of edit mode. The touch is left
 * unconsumed.
 */
public class FrameTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The static field may hold no sticker; in that case the touch does nothing here.
        if (MainEditActivity.sharedSticker != null) {
            MainEditActivity.sharedSticker.setInEdit(false);
        }
        return false;
    }
}
