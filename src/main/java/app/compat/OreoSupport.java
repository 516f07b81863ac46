/*
 * Registers one low-importance notification channel as a side effect of construction, and does
 * nothing when getSystemService returns no NotificationManager. The constructor holds all the
 * work, so building the object is the whole call.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Setup the app needs from Android O on: the notification channel PhotoAlbumService posts its
 * foreground notification to. Creating an existing channel again changes nothing.
 */
public class OreoSupport {
    public OreoSupport(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            NotificationChannel channel = new NotificationChannel("com.example.gallery.ANDROID", "Gallery", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
    }
}
