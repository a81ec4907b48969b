/*
 * Root of the notification_config JSON that NotificationHelperImpl.loadConfig parses. It holds a
 * new-file handling flag, one NotificationAttribute per notification kind, and a list of
 * SpecialRecentActivity entries. Any section missing from the JSON stays null, and isShowable
 * treats a null section as not showable. An empty config, as loadConfig returns on failure,
 * therefore shows nothing through those checks.
 */
package com.nlbn.ads.notification;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationConfig {
    /**
     * Defaults to false when the key is absent or the config is built empty.
     */
    @SerializedName("enable_handle_new_file_notification")
    private boolean enableHandleNewFile;

    @SerializedName("new_file_downloaded")
    private NotificationAttribute newFileDownloaded;

    /**
     * Gson matches the annotation key screen_shot, not the field name, so the ScreenShoot spelling
     * of the field and accessors can change without affecting parsing.
     */
    @SerializedName("screen_shot")
    private NotificationAttribute screenShoot;
    @SerializedName("recent")
    private NotificationAttribute recent;
    @SerializedName("after_5min")
    private NotificationAttribute after5min;
    @SerializedName("after_30min")
    private NotificationAttribute after30min;

    @SerializedName("special_config_recent")
    private List<SpecialRecentActivity> specialRecentActivity;

    public boolean isEnableHandleNewFile() {
        return enableHandleNewFile;
    }

    public void setEnableHandleNewFile(boolean enableHandleNewFile) {
        this.enableHandleNewFile = enableHandleNewFile;
    }

    public NotificationAttribute getScreenShoot() {
        return screenShoot;
    }

    public void setScreenShoot(NotificationAttribute screenShoot) {
        this.screenShoot = screenShoot;
    }

    public NotificationAttribute getRecent() {
        return recent;
    }

    public void setRecent(NotificationAttribute recent) {
        this.recent = recent;
    }

    public void setNewFileDownloaded(NotificationAttribute newFileDownloaded) {
        this.newFileDownloaded = newFileDownloaded;
    }

    public NotificationAttribute getNewFileDownloaded() {
        return newFileDownloaded;
    }

    public NotificationAttribute getAfter5min() {
        return after5min;
    }

    public NotificationAttribute getAfter30min() {
        return after30min;
    }

    public void setAfter5min(NotificationAttribute after5min) {
        this.after5min = after5min;
    }

    public void setAfter30min(NotificationAttribute after30min) {
        this.after30min = after30min;
    }

    /**
     * Copies the given entries into a list of its own, created on first use, so later changes to
     * the caller's list do not reach this config. The getter returns that same internal list.
     */
    public void setSpecialRecentActivity(List<SpecialRecentActivity> specialRecentActivity) {
        if (this.specialRecentActivity == null) {
            this.specialRecentActivity = new ArrayList<>();
        }
        this.specialRecentActivity.clear();
        this.specialRecentActivity.addAll(specialRecentActivity);
    }

    /**
     * Null until the setter runs or the JSON holds special_config_recent.
     */
    public List<SpecialRecentActivity> getSpecialRecentActivity() {
        return specialRecentActivity;
    }
}
