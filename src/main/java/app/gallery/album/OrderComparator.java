/*
 * Sorts ItemInfo entries by count: ascending when order equals "Ascending" ignoring case, and
 * descending for any other value.
 */
package app.gallery.album;

import android.annotation.SuppressLint;

import app.media.ItemInfo;

import java.util.Comparator;

public class OrderComparator implements Comparator<ItemInfo> {
    public final String order;

    @SuppressLint("NewApi")
    @Override
    public int compare(ItemInfo o1, ItemInfo o2) {
        int compare;
        // Example: counts 3 and 7 with "ascending" compare negative, so 3 comes first. With
        // "Descending" the result is positive.
        if (order.equalsIgnoreCase("Ascending"))
            compare = Integer.compare(o1.count, o2.count);
         else
            compare = Integer.compare(o2.count, o1.count);
        
        return compare;
    }

    public OrderComparator(AlbumAdapter folderAdapter, String order) {
        this.order = order;
    }
}
