// Stand-in for com.squareup.otto.ThreadEnforcer.MAIN (type of d6.b's field d): the bus may be used only on
// the main thread.
package d6;

import android.os.Looper;

public class f_2 {

    /** enforce */
    public void a(b bus) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("The event bus is for the main thread only");
        }
    }
}
