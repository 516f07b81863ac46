/*
 * Wraps the drawable resource id shown as one font's preview image.
 */
package textstyle;

/**
 * One entry of the font list: the drawable that previews the font.
 */
public class FontItem {
    public final int drawableRes;

    public FontItem(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
