/*
 * Loads a drawable resource, preferring AppCompatResources with the given theme and falling back
 * to ResourcesCompat. A NoClassDefFoundError turns the AppCompat path off for every later call. A
 * missing resource falls through to the fallback. An IllegalStateException is rethrown when both
 * contexts share a package name; otherwise the drawable is loaded through ContextCompat.
 */
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {
    /**
     * Volatile, so when one thread switches it to false, every other thread sees the change.
     */
    public static volatile boolean useAppCompatResources = true;

    public static Drawable loadDrawable(Context context, Context strippedContext,
        @DrawableRes int resourceId, @Nullable Resources.Theme theme) {
        try {
            if (useAppCompatResources) {
                Context themedContext;
                if (theme != null) {
                    // The theme is applied by wrapping the stripped context, not the caller's
                    // context.
                    themedContext = new ContextThemeWrapper(strippedContext, theme);
                } else {
                    themedContext = strippedContext;
                }
                return AppCompatResources.getDrawable(themedContext, resourceId);
            }
        } catch (NoClassDefFoundError e) {
            useAppCompatResources = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(strippedContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(strippedContext, resourceId);
        } catch (Resources.NotFoundException e) {
            // Fall through to loading with the plain resources below.
        }
        // Without a theme, the fallback uses the stripped context's own theme.
        Resources.Theme tempTheme = theme == null ? strippedContext.getTheme() : theme;
        return ResourcesCompat.getDrawable(strippedContext.getResources(),
            resourceId, tempTheme);
    }
}
