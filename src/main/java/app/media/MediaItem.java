/*
 * Carries one media entry's metadata and lets Android pass it in a Parcel, so writeToParcel and
 * the Parcel constructor must handle fields in the same order. Equality depends on filePath alone,
 * which lets the delete tasks find list entries with a probe item.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class MediaItem implements Parcelable {
    public String title, filePath, mimeType, displayName, thumbnail, groupKey, subtitle, folderPath,
                    label;
    public Date dateAdded;
    public ArrayList<String> tags;
    public int mediaType;

    public MediaItem() {

    }

    public MediaItem(Parcel in) {
        title = in.readString();
        filePath = in.readString();
        mimeType = in.readString();
        displayName = in.readString();
        // -1 stands for a null dateAdded, so a Date whose time is exactly -1 ms also reads back as
        // null.
        long date = in.readLong();
        dateAdded = date == -1 ? null : new Date(date);
        thumbnail = in.readString();
        groupKey = in.readString();
        folderPath = in.readString();
        // Reads tags from the slot writeStringList filled; any new field must be inserted at the
        // same position in both methods.
        tags = in.createStringArrayList();
        mediaType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(filePath);
        dest.writeString(mimeType);
        dest.writeString(displayName);
        dest.writeLong(dateAdded != null ? dateAdded.getTime() : -1);
        dest.writeString(thumbnail);
        dest.writeString(groupKey);
        dest.writeString(folderPath);
        dest.writeStringList(tags);
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Copies field by field; the tags list and the Date object are shared with the source item,
     * not duplicated.
     */
    public MediaItem(MediaItem item) {
        this.title = item.title; this.filePath = item.filePath; this.mimeType = item.mimeType;
        this.displayName = item.displayName; this.dateAdded = item.dateAdded; this.thumbnail = item.thumbnail;
        this.groupKey = item.groupKey; this.folderPath = item.folderPath; this.tags = item.tags;
        this.mediaType = item.mediaType;
    }

    @Override
    public boolean equals(Object obj) {
        // Throws NullPointerException when this item's filePath is null and obj is a MediaItem;
        // otherwise two items match whenever their filePath strings are equal, whatever their
        // other fields.
        if (obj != null && obj instanceof MediaItem) {
            return filePath.equals(((MediaItem) obj).filePath);
        } else {
            return false;
        }
    }
}
