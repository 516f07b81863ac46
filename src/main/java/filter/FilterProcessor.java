/*
 * applyFilter just calls the filter's apply on its argument and returns the new bitmap;
 * applyFilter reads neither the Context nor the bitmap stored by setSourceBitmap.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Runs a FilterFactory filter over a bitmap. The source bitmap is the editor's photo; applyFilter
 * works on the bitmap it is given and leaves it as it was.
 */
public class FilterProcessor {
    public final Context context;
    public Bitmap sourceBitmap;

    public FilterProcessor(Context context) {
        this.context = context;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }

    public Bitmap applyFilter(Bitmap bitmap, FilterFactory.Filter filter) {
        return filter.apply(bitmap);
    }
}
