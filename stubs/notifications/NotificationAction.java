// Stand-in for androidx.core.app.NotificationCompat.Action (invented name notifications.NotificationAction).
package notifications;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationAction {

    public IconCompat icon;
    public CharSequence title;
    public PendingIntent actionIntent;
    public final Bundle extras = new Bundle();
}
