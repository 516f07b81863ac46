// Stand-in for the androidx.core notification helpers that NotificationCompat.Builder inlines for actions
// (NotificationCompatJellybean.writeActionAndGetExtras / getBundleForAction, buildActionExtrasMap), under the
// invented name notifications.NotificationActionHelper.
package notifications;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class NotificationActionHelper {

    private NotificationActionHelper() {
    }

    /** Adds the action to the builder and gives back its extras. */
    @SuppressWarnings("deprecation")
    public static Bundle addAction(Notification.Builder builder, NotificationAction action) {
        builder.addAction(action.icon != null ? action.icon.b() : 0, action.title, action.actionIntent);
        return new Bundle(action.extras);
    }

    /** The action as a bundle (icon, title, intent, extras). */
    public static Bundle toBundle(NotificationAction action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.icon != null ? action.icon.b() : 0);
        bundle.putCharSequence("title", action.title);
        bundle.putParcelable("actionIntent", action.actionIntent);
        bundle.putBundle("extras", new Bundle(action.extras));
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
