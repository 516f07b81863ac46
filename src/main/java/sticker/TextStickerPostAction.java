/*
 * Carries a sticker, its view and a position until the runnable runs, then passes the sticker and
 * position to the view's addSticker; all three are fixed at construction.
 */
package sticker;

import com.melneNix.gallery.textdemonew.stickerview.StickerViewText;

/**
 * Adds a text sticker once the sticker view has been laid out (posted to the view).
 */
public class TextStickerPostAction implements Runnable {
    public final StickerViewText stickerView;
    public final TextSticker sticker;
    public final int position;

    public TextStickerPostAction(StickerViewText stickerView, TextSticker sticker, int position) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        stickerView.addSticker(sticker, position);
    }
}
