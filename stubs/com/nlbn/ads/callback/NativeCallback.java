package com.nlbn.ads.callback;

/**
 * Stand-in for the ads library's native-ad callback: the stand-in loads no ad, so only the
 * failure is ever reported.
 */
public abstract class NativeCallback {
    public void onAdFailedToLoad() {
    }
}
