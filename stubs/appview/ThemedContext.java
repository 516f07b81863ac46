// Stand-in for androidx.appcompat.view.ContextThemeWrapper: a context that answers with the given theme.
package appview;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class ThemedContext extends ContextWrapper {
    private final Resources.Theme theme;

    public ThemedContext(Context base, Resources.Theme theme) {
        super(base);
        this.theme = theme;
    }

    @Override
    public Resources.Theme getTheme() {
        return theme;
    }
}
