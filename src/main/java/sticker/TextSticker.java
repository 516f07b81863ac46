/*
 * Draws multi-line text as a sticker. The text is laid out once into a StaticLayout sized to its
 * widest line, padded on every side and placed on the view through the inherited matrix. Size
 * queries and drawing go through currentLayout, which rebuilds the layout when the paint's
 * typeface has changed since the last build.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker that draws {@link #text} with {@link #textPaint}. After changing the text, the paint
 * or the alignment, {@link #updateTextLayout()} rebuilds the layout the sticker draws.
 */
public class TextSticker extends Sticker {
    public String text = "";
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public int styleIndex;
    public int neonIndex;
    public int shadowIndex;
    private final int padding;
    private StaticLayout layout;
    private Typeface layoutTypeface;

    public TextSticker(Context context) {
        // scaledDensity follows the user's font-size setting, so the 24 text size and the 8
        // padding act like sp.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(24 * density);
        textPaint.setColor(Color.WHITE);
        padding = Math.round(8 * density);
        updateTextLayout();
    }

    public void updateTextLayout() {
        String value = text == null ? "" : text;
        int width = 0;
        for (String line : value.split("\n", -1)) {
            // Using the widest line as the layout width means no line wraps; e.g. lines measuring
            // 80.2 and 120.6 px give 121.
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        // The width is at least 1 so that empty text still builds a layout.
        layout = new StaticLayout(value, textPaint, Math.max(width, 1), alignment, 1.0f, 0.0f, false);
        layoutTypeface = textPaint.getTypeface();
    }

    /** A typeface set after the last layout (addTextSticker sets it last) changes the glyph widths. */
    private StaticLayout currentLayout() {
        // Only the typeface is compared, and by reference; a new size, colour or alignment still
        // needs an explicit updateTextLayout.
        if (textPaint.getTypeface() != layoutTypeface) {
            updateTextLayout();
        }
        return layout;
    }

    @Override
    public int getWidth() {
        return currentLayout().getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return currentLayout().getHeight() + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(padding, padding);
        currentLayout().draw(canvas);
        // restore undoes the matrix and the padding shift, so later drawing on the same canvas is
        // unaffected.
        canvas.restore();
    }
}
