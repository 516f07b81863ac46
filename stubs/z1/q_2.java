// Stand-in for com.bumptech.glide.load.ResourceDecoder (minified z1.q_2): a = decode, b = handles.
package z1;

import engine.Resource;
import load.Options;

public interface q_2 {
    Resource a(Object source, int width, int height, Options options);

    boolean b(Object source, Options options);
}
