// Stand-in for androidx.core.view.ViewCompat (minified f0.p_2).
package f0;

import android.view.View;

public class p_2 {

    private p_2() {
    }

    /** isLaidOut */
    public static boolean E(View view) {
        return view.isLaidOut();
    }
}
