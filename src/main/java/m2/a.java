package m2;

import c2.w_2;
import z1.o_2;
import z1.q_2;

import java.io.File;

/**
 * Accepts every source; the a method casts it to File unchecked.
 */
public class a implements q_2 {
    public a() {}

    @Override
    public w_2 a(Object source, int width, int height, o_2 options) {
        return new b((File) source);
    }

    @Override
    public boolean b(Object source, o_2 options) {
        return true;
    }
}
