/*
 * Gson-mapped entry of the special_config_recent list in NotificationConfig, holding a screen
 * name, title, content and an integer delay. Keys absent from the JSON leave the strings null and
 * the delay 0.
 */
package com.nlbn.ads.notification;

import com.google.gson.annotations.SerializedName;

public class SpecialRecentActivity {
    @SerializedName("screen_name")
    private String screenName;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * Plain int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("delay")
    private int delay;

    public int getDelay() {
        return delay;
    }

    public String getContent() {
        return content;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
