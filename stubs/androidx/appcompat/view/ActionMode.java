// Stand-in for androidx.appcompat.view.ActionMode, on the framework's action mode.
package androidx.appcompat.view;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class ActionMode {

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }

    private android.view.ActionMode mode;
    private final Activity activity;

    private ActionMode(Activity activity) {
        this.activity = activity;
    }

    /** Starts the framework's action mode and reports its events to the callback as this mode. */
    public static ActionMode start(Activity activity, final Callback callback) {
        final ActionMode wrapper = new ActionMode(activity);
        android.view.ActionMode started = activity.getWindow().getDecorView().startActionMode(
                new android.view.ActionMode.Callback() {
                    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                        wrapper.mode = mode;
                        return callback.onCreateActionMode(wrapper, menu);
                    }

                    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                        return callback.onPrepareActionMode(wrapper, menu);
                    }

                    public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                        return callback.onActionItemClicked(wrapper, item);
                    }

                    public void onDestroyActionMode(android.view.ActionMode mode) {
                        callback.onDestroyActionMode(wrapper);
                    }
                });
        return started == null ? null : wrapper;
    }

    public void finish() {
        mode.finish();
    }

    public MenuInflater getMenuInflater() {
        return activity.getMenuInflater();
    }
}
