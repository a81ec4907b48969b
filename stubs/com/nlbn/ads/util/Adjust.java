package com.nlbn.ads.util;

import android.content.Context;

/**
 * Stand-in for the Adjust attribution service, which this app never enables.
 */
public class Adjust {
    private static Adjust instance;

    public static synchronized Adjust getInstance() {
        if (instance == null) {
            instance = new Adjust();
        }
        return instance;
    }

    public void init(Context context, String token, Boolean debug) {
    }
}
