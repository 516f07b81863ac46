/*
 * Applies the text typed in an edit dialog to the sticker currently selected in MainEditActivity's
 * sticker view, then closes the dialog.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melneNix.gallery.activitys.MainEditActivity;

import sticker.TextSticker;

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
        // Text is applied only when the current sticker is a TextSticker. Otherwise, including when no
        // sticker is selected, the dialog just closes.
        if (activity.stickerView.getCurrentSticker() instanceof TextSticker) {
            activity.selectedTextSticker = ((TextSticker) activity.stickerView.getCurrentSticker());
            // The typed text is also kept on the activity in textInput.
            activity.textInput = input.getText().toString();
            activity.selectedTextSticker.text = (activity.textInput);
            // updateTextLayout runs after the text changes and before invalidate, so the redraw
            // follows the update.
            activity.selectedTextSticker.updateTextLayout();
            activity.stickerView.invalidate();
        }
        dialog.dismiss();
    }
}
