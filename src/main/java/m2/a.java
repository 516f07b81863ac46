package m2;

import engine.Resource;
import load.Options;
import z1.q_2;

import java.io.File;

/**
 * Accepts every source; the a method casts it to File unchecked.
 */
public class a implements q_2 {
    public a() {}

    @Override
    public Resource a(Object source, int width, int height, Options options) {
        return new b((File) source);
    }

    @Override
    public boolean b(Object source, Options options) {
        return true;
    }
}
