// Stand-in for androidx.appcompat.app.ActionBar (minified e.a), wrapping the framework ActionBar.
package e;

import android.graphics.drawable.Drawable;

public class a {

    public final android.app.ActionBar bar;

    public a(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setHomeButtonEnabled */
    public void q(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** setDisplayHomeAsUpEnabled */
    public void m(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled */
    public void n(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled */
    public void o(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    /** setHomeAsUpIndicator */
    public void p(Drawable drawable) {
        bar.setHomeAsUpIndicator(drawable);
    }
}
