/*
 * Glide Resource around a File: getResourceClass reports the held object's runtime class, getSize
 * counts it as one unit whatever the file's length, and recycle does nothing.
 */
package file;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import com.bumptech.glide.util.Preconditions;

/**
 * Holds one non-null File and hands it back from get.
 */
public class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

}
