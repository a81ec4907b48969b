package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {

    public static NotificationChannel createFileObserverChannel() {
        return new NotificationChannel("FileObserverChannel", "File monitoring",
                NotificationManager.IMPORTANCE_LOW);
    }
}
