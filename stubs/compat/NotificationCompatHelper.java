// Stand-in for androidx.core's ResourcesCompat.getDrawable and NotificationCompat.getExtras (R8 merged them).
package compat;

import android.app.Notification;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public final class NotificationCompatHelper {
    private NotificationCompatHelper() {
    }

    public static final class NotificationExtras {
        private NotificationExtras() {
        }

        /** ResourcesCompat.getDrawable: the drawable resolved against the given theme (may be null). */
        public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
            return res.getDrawable(id, theme);
        }

        /** NotificationCompat.getExtras: the notification's extras bundle. */
        public static Bundle getExtras(Notification notification) {
            return notification.extras;
        }
    }
}
