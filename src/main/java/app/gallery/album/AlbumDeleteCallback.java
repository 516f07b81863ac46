/*
 * Holds the AlbumAdapter whose folder deletion DeleteFilesTask reports back to.
 */
package app.gallery.album;

import app.media.DeleteFilesTask;

public class AlbumDeleteCallback implements DeleteFilesTask.DeleteListener {
    public final AlbumAdapter adapter;

    public AlbumDeleteCallback(AlbumAdapter adapter) {
        this.adapter = adapter;
    }




}
