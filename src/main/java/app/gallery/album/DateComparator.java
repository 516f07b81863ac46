/*
 * Orders MediaItems newest first by comparing p2's dateAdded with p1's; the adapter passed in is
 * not stored.
 */
package app.gallery.album;

import java.util.Comparator;

import app.media.MediaItem;

public class DateComparator implements Comparator {


    public DateComparator(InnerAlbumAdapter innerPhotoAdapter) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        MediaItem p1 = (MediaItem) o1;
        MediaItem p2 = (MediaItem) o2;
        return p2.dateAdded.compareTo(p1.dateAdded);
    }


}
