package w3;

import android.app.Dialog;

/**
 * Stand-in for the ads library's splash-ad manager: {@code loadingDialog} is its loading dialog, which the
 * stand-in never shows, and {@link #isSplashAdPending()} tells that no splash ad is pending.
 */
public class SplashAdManager {
    private static SplashAdManager instance;

    public Dialog loadingDialog;

    public static synchronized SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public boolean isSplashAdPending() {
        return false;
    }
}
