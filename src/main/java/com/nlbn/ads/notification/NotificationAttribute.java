/*
 * Gson-mapped settings for one notification kind: title, content, button text, an on/off flag and
 * an optional list of activity targets. Because the class has a no-argument constructor, keys
 * missing from the JSON keep the initial values of empty strings and false. An explicit JSON null
 * still overrides them, which is why isShowable checks title and content for null.
 */
package com.nlbn.ads.notification;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationAttribute {

    @SerializedName("title")
    private String title = "";

    @SerializedName("content")
    private String content = "";

    @Nullable
    @SerializedName("button_text")
    private String buttonText = "";

    @SerializedName("enable_notification")
    private Boolean enableNotification = false;

    /**
     * Has no initializer, so it is null when the key is absent; with no setter, only
     * deserialization fills it.
     */
    @Nullable
    @SerializedName("activity_specific_targets")
    private List<String> activitySpecificTargets;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }

    public void setEnableNotification(Boolean enableNotification) {
        this.enableNotification = enableNotification;
    }

    public Boolean getEnableNotification() {
        return enableNotification;
    }

    public void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
    }

    @Nullable
    public List<String> getActivitySpecificTargets() {
        return activitySpecificTargets;
    }
}
