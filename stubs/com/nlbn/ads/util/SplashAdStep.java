package com.nlbn.ads.util;

import android.app.Activity;

import callback.AdCallback;

import w3.SplashAdManager;

/**
 * Stand-in for the ads library's "show the splash ad, then go on" step: no ad is shown and the
 * callback goes on at once.
 */
public class SplashAdStep implements Runnable {
    private final AdCallback callback;

    public SplashAdStep(Activity activity, AdCallback callback, SplashAdManager manager) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onNavigate();
        }
    }
}
