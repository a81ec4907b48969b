package com.nlbn.ads.util;

/**
 * Stand-in for the ads library's resume-ad switch (turns the app-open ad off and on for a screen);
 * the stand-in shows no app-open ad.
 */
public class b_2 {
    private static b_2 instance;

    public static synchronized b_2 f() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void c(Class<?> activityClass) {
    }

    public void e(Class<?> activityClass) {
    }
}
