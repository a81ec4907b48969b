/*
 * Defines three channels, each with a fixed id: the file observer channel at low importance, and
 * recent reminders and new files at high importance. The get methods return the registered
 * channel, or null if none exists under that id. The create methods only build the object, and
 * registering it with createNotificationChannel is the caller's job.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Look-ups and creation of the notification channels the ads library posts on.
 */
public final class NotificationChannels {

    /**
     * Low importance posts without sound.
     */
    public static NotificationChannel createFileObserverChannel() {
        return new NotificationChannel("FileObserverChannel", "File monitoring",
                NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getRecentChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("recent_notification_channel");
    }

    /**
     * High importance allows sound and heads-up display. Once a channel is registered, the system
     * ignores later changes to its importance from code.
     */
    public static NotificationChannel createRecentChannel() {
        return new NotificationChannel("recent_notification_channel", "Reminders",
                NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Returns null until a channel with this id has been registered.
     */
    public static NotificationChannel getNewFileChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("new_file_notification_channel");
    }

    public static NotificationChannel createNewFileChannel() {
        return new NotificationChannel("new_file_notification_channel", "New files",
                NotificationManager.IMPORTANCE_HIGH);
    }
}
