/*
 * Posts app notifications whose text and switches come from the notification_config JSON, which
 * loadConfig parses again on every call. Each show method reads one NotificationAttribute, checks
 * it, and passes title and content to showNotification, or title and button text to
 * showNewFileNotification for file events. Both builders ensure their channel on API 26+ and wrap
 * a copy of launchIntent, tagged with an INTENT_OPEN_NOTIFICATION_FROM extra, in a PendingIntent.
 * They then post under a fixed id. launchIntent and currentPathFile are shared state on the
 * singleton, and several show methods return early while launchIntent is null, so initNotification
 * should come first.
 */
package com.nlbn.ads.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.zenbevex.bomb.broken.screen.crack.prank.R;

import channels.NotificationChannels;

public class NotificationHelperImpl extends NotificationHelper {
    /**
     * Set by getInstance on its first call and reused after that.
     */
    public static NotificationHelperImpl instance;

    /**
     * When non-null, showNotification sets it as the data Uri of every intent it builds.
     */
    public String currentPathFile;
    /**
     * Template intent copied for each post; set by initNotification, or filled in by either
     * builder when still null.
     */
    public Intent launchIntent;

    private NotificationHelperImpl() {
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized NotificationHelperImpl getInstance() {
        if (instance == null) {
            instance = new NotificationHelperImpl();
        }
        return instance;
    }

    @Override
    public final NotificationConfig getNotificationConfig() {
        return loadConfig();
    }

    @Override
    public final void initNotification(Intent intent) {
        this.launchIntent = intent;
    }

    @Override
    public final void setCurrentPathFile(String path) {
        this.currentPathFile = path;
    }

    @Override
    public final void showRecentAppNotification(Context context, Intent intent) {
        NotificationConfig config = loadConfig();
        // Gated on the passed intent rather than launchIntent, unlike the 5-minute, screenshot and
        // downloaded cases.
        if (!isShowable(config.getRecent(), intent)) return;
        // Ids 544, 546 and 547 belong to the recent, 5-minute and 30-minute kinds, so a new post
        // of one kind replaces the previous one of that kind.
        showNotification(context, config.getRecent().getTitle(),
                config.getRecent().getContent(),
                544, "OPEN_NOTIFICATION_FROM_RECENT");
    }

    @Override
    public final void showAfter5MinNotification(Context context) {
        NotificationConfig config = loadConfig();
        if (!isShowable(config.getAfter5min(), launchIntent)) return;
        showNotification(context, config.getAfter5min().getTitle(),
                config.getAfter5min().getContent(),
                546,
                "OPEN_NOTIFICATION_FROM_AFTER_5MIN");
    }

    @Override
    public final void showAfter30MinNotification(Context context) {
        NotificationConfig config = loadConfig();
        // Checks only the section and its flag, so it can post before initNotification;
        // showNotification then resolves a launch intent itself and still drops null title or
        // content.
        if (config.getAfter30min() == null) return;
        if (config.getAfter30min().getEnableNotification()) {
            showNotification(context, config.getAfter30min().getTitle(), config.getAfter30min().getContent(),
                    547,
                    "OPEN_NOTIFICATION_FROM_AFTER_30MIN");
        }
    }

    @Override
    public final void showNewScreenshotNotification(Context context, String filePath) {
        NotificationConfig config = loadConfig();
        if (!isShowable(config.getScreenShoot(), launchIntent)) return;
        // Screenshot and downloaded notifications both go through showNewFileNotification under id
        // 545, so either one replaces the other.
        showNewFileNotification(context, filePath,
                config.getScreenShoot().getTitle(),
                config.getScreenShoot().getButtonText(), "OPEN_NOTIFICATION_FROM_OPEN_SCREENSHOT");
    }

    @Override
    public final void showNewFileDownloadedNotification(Context context, String filePath) {
        NotificationConfig config = loadConfig();
        if (!isShowable(config.getNewFileDownloaded(), launchIntent)) return;
        showNewFileNotification(context, filePath,
                config.getNewFileDownloaded().getTitle(),
                config.getNewFileDownloaded().getButtonText(), "OPEN_NOTIFICATION_FROM_OPEN_PDF");
    }

    @Override
    public final void showRecentSpecial(Context context, String title, String content) {
        loadConfig();
        if (launchIntent == null) return;
        // The caller supplies title and content, and the post reuses id 544, so it replaces an
        // earlier recent notification.
        showNotification(context, title,
                content,
                544, "OPEN_NOTIFICATION_FROM_RECENT");
    }

    /**
     * Callers never receive null: the remote string being empty, Gson returning null, or any
     * exception such as malformed JSON all produce an empty NotificationConfig whose sections are
     * null.
     */
    public static NotificationConfig loadConfig() {
        try {
            String json = FirebaseRemoteConfig.getInstance().getString("notification_config");
            if (json.isEmpty()) {
                return new NotificationConfig();
            } else {
                NotificationConfig config = new Gson().fromJson(json, NotificationConfig.class);
                if (config == null) {
                    return new NotificationConfig();
                }
                return config;
            }
        } catch (Exception ignore) {
            return new NotificationConfig();
        }
    }

    /**
     * Example: enable_notification true with title "Hi" and content "" passes, because only null
     * text is rejected; a missing section, a null intent or a false flag each return false.
     */
    public static boolean isShowable(NotificationAttribute atr, Intent intent) {
        if (atr == null || intent == null) return false;
        if (!atr.getEnableNotification()) return false;

        return atr.getTitle() != null && atr.getContent() != null;
    }

    public final void showNotification(Context context,
                                       String title,
                                       String content,
                                       int notificationId,
                                       String openFrom) {
        // Missing inputs skip the post silently instead of throwing.
        if (context == null || title == null || content == null) {
            return;
        }
        // Channels exist only on API 26+; the recent channel is created once, when the lookup
        // finds none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context
                            .getApplicationContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null
                    && NotificationChannels.getRecentChannel(notificationManager) == null) {
                NotificationChannel channel = NotificationChannels.createRecentChannel();
                notificationManager.createNotificationChannel(channel);
            }
        }
        // Fallback order: the package's launch intent, otherwise an intent for the Context's own
        // class. The result is stored in launchIntent and reused by later posts.
        if (launchIntent == null) {
            launchIntent = context
                    .getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent == null) {
                launchIntent = new Intent(context, context.getClass());
            }
        }
        // Each post gets its own copy of the shared intent, so extras and data from an earlier
        // post do not stay on it.
        Intent intent = new Intent(launchIntent);
        intent.putExtra("INTENT_OPEN_NOTIFICATION_FROM", openFrom);
        if (currentPathFile != null) {
            intent.setData(Uri.parse(currentPathFile));
        }
        // The notification id is the request code, so each kind keeps its own PendingIntent and
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), notificationId,
                intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "recent_notification_channel");
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context
                .getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    public final void showNewFileNotification(Context context,
                                              String filePath,
                                              String title,
                                              String buttonText,
                                              String openFrom) {
        // Requires buttonText rather than content, and buttonText is @Nullable in
        // NotificationAttribute, so a null button text skips the post.
        if (context == null || title == null || buttonText == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context
                            .getApplicationContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null
                    && NotificationChannels.getNewFileChannel(notificationManager) == null) {
                NotificationChannel channel = NotificationChannels.createNewFileChannel();
                notificationManager.createNotificationChannel(channel);
            }
        }
        // Unlike showNotification, this fallback skips the package launch intent and goes straight
        // to the Context's class.
        if (launchIntent == null) {
            launchIntent = new Intent(context, context.getClass());
        }
        // Works on a copy, so the file Uri and extra never land on the shared launchIntent.
        Intent intent = new Intent(launchIntent);
        if (filePath != null) {
            intent.setData(Uri.parse(filePath));
        }
        intent.putExtra("INTENT_OPEN_NOTIFICATION_FROM", openFrom);
        // Fixed request code 545 matches the notification id used below for every file
        // notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 545,
                intent, PendingIntent.FLAG_IMMUTABLE);
        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.collapse_notification_new_file);
        notificationLayout.setTextViewText(R.id.tv_title, title);
        // Example: "/storage/Download/a.pdf" gives "a.pdf"; a path with no slash makes lastIndexOf
        // return -1, so substring(0) keeps the whole string.
        String fileName = filePath != null && !filePath.isEmpty()
                ? filePath.substring(filePath.lastIndexOf("/") + 1)
                : "";
        notificationLayout.setTextViewText(R.id.tv_file_name, fileName);
        // Only the collapsed layout gets the button label; the expanded layout below sets title,
        // file name and the click action.
        notificationLayout.setTextViewText(R.id.btn_open, buttonText);
        notificationLayout.setOnClickPendingIntent(R.id.btn_open, pendingIntent);

        RemoteViews expandedLayout = new RemoteViews(context.getPackageName(), R.layout.content_notification_new_file);
        expandedLayout.setTextViewText(R.id.tv_title, title);
        expandedLayout.setTextViewText(R.id.tv_file_name, fileName);
        expandedLayout.setOnClickPendingIntent(R.id.btn_open, pendingIntent);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "new_file_notification_channel");
        // Custom views replace the standard title and text, which are never set on this builder.
        builder.setCustomBigContentView(expandedLayout);
        builder.setCustomContentView(notificationLayout);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(545, notification);
        }
    }
}
