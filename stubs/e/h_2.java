// Stand-in for androidx.appcompat.app.AppCompatActivity (minified e.h_2), on the framework Activity.
package e;

import android.app.Activity;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

public class h_2 extends Activity {

    /** OnBackPressedDispatcher: a() runs the default back (the framework's onBackPressed). */
    public final BackDispatcher f = new BackDispatcher();

    public class BackDispatcher {
        public void a() {
            h_2.super.onBackPressed();
        }
    }

    /** setSupportActionBar(Toolbar) */
    public void u(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar() */
    public e.a r() {
        return getActionBar() == null ? null : new e.a(getActionBar());
    }

    /** getSupportFragmentManager(), handing on to the framework FragmentManager */
    public n0.i_2 m() {
        return new n0.i_2(getFragmentManager());
    }

    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        return ActionMode.start(this, callback);
    }
}
