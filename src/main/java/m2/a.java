package m2;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

/**
 * Accepts every source; the a method casts it to File unchecked.
 */
public class a implements ResourceDecoder {
    public a() {}

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return new b((File) source);
    }

    @Override
    public boolean handles(Object source, Options options) {
        return true;
    }
}
