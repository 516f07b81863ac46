package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melneNix.gallery.activitys.MainEditActivity;

import s3.f_2;

/**
 * Applies the dialog's text to the currently selected text sticker, then closes the dialog.
 */
public class StickerTextClickListener implements View.OnClickListener {
    public final MainEditActivity activity;
    public final EditText input;
    public final Dialog dialog;

    public StickerTextClickListener(MainEditActivity activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Text is applied only when the current sticker is an f_2. Otherwise, including when no
        // sticker is selected, the dialog just closes.
        if (activity.stickerView.getCurrentSticker() instanceof f_2) {
            activity.selectedTextSticker = ((f_2) activity.stickerView.getCurrentSticker());
            activity.textInput = input.getText().toString();
            activity.selectedTextSticker.t = (activity.textInput);
            activity.selectedTextSticker.m();
            // Invalidate comes last so the redraw picks up the updated sticker.
            activity.stickerView.invalidate();
        }
        dialog.dismiss();
    }
}
