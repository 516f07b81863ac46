/*
 * Passes a source straight through as a Glide resource: decode wraps it in a FileResource without
 * opening or reading it, and ignores the requested width, height and options.
 */
package file;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

/**
 * Accepts every source; decode casts it to File unchecked.
 */
public class FileDecoder implements ResourceDecoder {
    public FileDecoder() {}

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return new FileResource((File) source);
    }

    @Override
    public boolean handles(Object source, Options options) {
        return true;
    }
}
