package manager;

import android.app.Activity;

import callback.AdCallback;

/**
 * Stand-in for the app's interstitial manager (the Google Mobile Ads SDK is not served): no ad is
 * shown and the callback goes on at once; native slots get the plain background.
 */
public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void showInterstitial(Activity activity, String adId, AdCallback callback) {
        callback.onNavigate();
    }

    public boolean useNativeBorder() {
        return false;
    }
}
