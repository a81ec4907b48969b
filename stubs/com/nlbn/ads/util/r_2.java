package com.nlbn.ads.util;

import android.app.Activity;

import callback.AdCallback;

/**
 * Stand-in for the ads library's "show the splash ad, then go on" step: no ad is shown and the
 * callback goes on at once.
 */
public class r_2 implements Runnable {
    private final AdCallback callback;

    public r_2(Activity activity, AdCallback callback, w3.a_2 manager) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onNavigate();
        }
    }
}
