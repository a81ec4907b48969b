package ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the time-bomb list's ad state and loader (the Google Mobile Ads SDK is not served):
 * the switches and the time of the last interstitial, and loads that fill nothing, so each
 * container, and its shimmer, is hidden.
 */
public final class AdState {
    public static boolean enabled = true;
    public static boolean nativeEnabled = true;
    public static long lastShown = 0L;
    public static String adId = "ca-app-pub-3940256099942544/1033173712";
    public static final Ads ads = new Ads();

    public static final class Ads {

        public void loadInterstitial(Activity activity, String placement) {
        }

        public void loadBanner(Activity activity, View banner, View shimmer) {
            banner.setVisibility(View.GONE);
            shimmer.setVisibility(View.GONE);
        }

        public void loadNative(Activity activity, View container, boolean enabled) {
            container.setVisibility(View.GONE);
        }
    }
}
