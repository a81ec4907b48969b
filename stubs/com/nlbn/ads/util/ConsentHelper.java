package com.nlbn.ads.util;

import android.content.Context;

/**
 * Stand-in for the ads library's consent helper (Google's UMP consent SDK is not served): consent
 * is not required, so ads may be requested.
 */
public class ConsentHelper {
    private static ConsentHelper instance;

    public static synchronized ConsentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentHelper();
        }
        return instance;
    }

    public boolean canRequestAds() {
        return true;
    }
}
