/*
 * Sorts strings in natural String.compareTo order, casting both arguments to String.
 */
package app.gallery.album;

import java.util.Comparator;

public class NameComparator implements Comparator{

    @Override
    public int compare(Object o1, Object o2) {
        return ((String)o1).compareTo((String)o2);
    }

    public NameComparator(AlbumAdapter folderAdapter) {
    }
}
