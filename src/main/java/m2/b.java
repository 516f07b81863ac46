package m2;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import com.bumptech.glide.util.Preconditions;

/**
 * Holds one non-null File and hands it back from get.
 */
public class b implements Resource {
    public final Object b;

    public b(File file) {
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.b = file;
    }

    @Override
    public Class getResourceClass() {
        return b.getClass();
    }

    @Override
    public final Object get() {
        return b;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

}
