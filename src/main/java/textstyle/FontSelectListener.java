/*
 * Forwards a font pick from the adapter to the edit activity, which it holds for its whole life.
 */
package textstyle;

import com.melneNix.gallery.activitys.MainEditActivity;

/**
 * Puts the picked font on the current text sticker.
 */
public class FontSelectListener {
    public final MainEditActivity activity;

    public FontSelectListener(MainEditActivity activity) {
        this.activity = activity;
    }

    public void onFontSelected(int position) {
        activity.applyTextStyle(position);
    }
}
