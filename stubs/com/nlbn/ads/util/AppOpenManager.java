package com.nlbn.ads.util;

import android.app.Application;

/**
 * Stand-in for the ads library's app-open (resume) ad manager: it never serves an ad.
 */
public class AppOpenManager {
    private static AppOpenManager instance;
    private String appResumeAdId;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void setAppResumeAdId(String appResumeAdId) {
        this.appResumeAdId = appResumeAdId;
    }

    public void init(Application application) {
    }

    /** Turns the app-open ad off for a screen; the stand-in shows none either way. */
    public void disableAppResumeWithActivity(Class<?> activityClass) {
    }

    /** Turns the app-open ad back on for a screen. */
    public void enableAppResumeWithActivity(Class<?> activityClass) {
    }
}
