// Stand-in for the androidx.core notification helpers that NotificationCompat.Builder inlines for actions
// (NotificationCompatJellybean.writeActionAndGetExtras / getBundleForAction, buildActionExtrasMap). The real
// helpers are package-private in androidx.core, so PhotoAlbumService's inlined NotificationCompat.Builder code
// reaches them through this class.
package notifications;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import java.util.List;

public class NotificationActionHelper {

    private NotificationActionHelper() {
    }

    /** Adds the action to the builder and gives back its extras. */
    @SuppressWarnings("deprecation")
    public static Bundle addAction(Notification.Builder builder, NotificationCompat.Action action) {
        builder.addAction(action.getIcon(), action.getTitle(), action.getActionIntent());
        // Unlike androidx's writeActionAndGetExtras, remote inputs and the allow-generated-replies
        // flag are left out of the extras.
        return new Bundle(action.getExtras());
    }

    /** The action as a bundle (icon, title, intent, extras). */
    public static Bundle toBundle(NotificationCompat.Action action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.getIcon());
        bundle.putCharSequence("title", action.getTitle());
        bundle.putParcelable("actionIntent", action.getActionIntent());
        // Remote inputs, shows-user-interface and semantic action are not added, unlike
        // getBundleForAction.
        bundle.putBundle("extras", new Bundle(action.getExtras()));
        return bundle;
    }

    /** The non-null extras by action index, or null when there are none. */
    public static SparseArray<Bundle> toSparseArray(List<Bundle> actionExtrasList) {
        SparseArray<Bundle> map = null;
        for (int i = 0; i < actionExtrasList.size(); i++) {
            Bundle extras = actionExtrasList.get(i);
            if (extras != null) {
                if (map == null) {
                    map = new SparseArray<>();
                }
                map.put(i, extras);
            }
        }
        return map;
    }
}
