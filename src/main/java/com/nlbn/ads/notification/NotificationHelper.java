/*
 * Callers reach the notification features only through getInstance and these abstract methods. The
 * job services call the show methods on it.
 */
package com.nlbn.ads.notification;

import android.content.Context;
import android.content.Intent;

/**
 * The notification side of the ads library; {@link NotificationHelperImpl} is its implementation.
 */
public abstract class NotificationHelper {

    /**
     * Returns whatever NotificationHelperImpl.getInstance gives, typed as the abstract class so
     * callers don't depend on the implementation.
     */
    public static NotificationHelper getInstance() {
        return NotificationHelperImpl.getInstance();
    }

    public abstract NotificationConfig getNotificationConfig();

    public abstract void initNotification(Intent intent);

    public abstract void setCurrentPathFile(String path);

    public abstract void showRecentAppNotification(Context context, Intent intent);

    /**
     * The timed reminders take only a context. The recent-special variant below takes a title and
     * content, which RecentJobService reads from its job extras.
     */
    public abstract void showAfter5MinNotification(Context context);

    public abstract void showAfter30MinNotification(Context context);

    public abstract void showNewScreenshotNotification(Context context, String filePath);

    public abstract void showNewFileDownloadedNotification(Context context, String filePath);

    public abstract void showRecentSpecial(Context context, String title, String content);
}
