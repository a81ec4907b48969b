package com.nlbn.ads.notification;

import x9.b_2;

/**
 * One remote-config entry pairing a screen name with notification text and a delay; delay is 0
 * when the JSON omits it.
 */
public class SpecialRecentActivity {
    @b_2("screen_name")
    private String screenName;

    @b_2("title")
    private String title;

    @b_2("content")
    private String content;

    @b_2("delay")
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
