// Stand-in for the ads SDK's internal AdLoader-builder creator (minified x4.fl2).
package x4;

import android.content.Context;

public class fl2 {

    public fl2(zk2 client, Context context, String adUnitId, cb adapterCreator) {
    }

    /** Makes the AdLoader builder (an x4.tl2). */
    public Object b(Context context, boolean remote) {
        return new tl2();
    }
}
