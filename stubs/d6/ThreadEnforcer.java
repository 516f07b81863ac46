// Stand-in for com.squareup.otto.ThreadEnforcer.MAIN (the type of Bus.enforcer): the bus may be used only on
// the main thread.
package d6;

import android.os.Looper;

public class ThreadEnforcer {

    public void enforce(Bus bus) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Otto's message also names the bus and the calling thread's looper.
            throw new IllegalStateException("The event bus is for the main thread only");
        }
    }
}
