package n3;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Look-ups and creation of the two notification channels the ads library posts on.
 */
public final class a_2 {

    public static NotificationChannel s(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("recent_notification_channel");
    }

    public static NotificationChannel a() {
        return new NotificationChannel("recent_notification_channel", "Reminders",
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel b(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("new_file_notification_channel");
    }

    public static NotificationChannel r() {
        return new NotificationChannel("new_file_notification_channel", "New files",
                NotificationManager.IMPORTANCE_HIGH);
    }
}
