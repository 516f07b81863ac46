// Stand-in for androidx.fragment.app.FragmentManager (minified n0.i_2), handing on to the framework's.
package n0;

import android.app.FragmentManager;

public class i_2 {

    public final FragmentManager manager;

    public i_2(FragmentManager manager) {
        this.manager = manager;
    }
}
