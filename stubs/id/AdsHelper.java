package id;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the app's AdMob banner helper (the Google Mobile Ads SDK is not served): no banner
 * loads, so the banner and its shimmer are hidden.
 */
public class AdsHelper {
    public static long lastTime = 0L;

    public static void loadBanner(Activity activity, ViewGroup banner, ViewGroup shimmer) {
        banner.setVisibility(View.GONE);
        shimmer.setVisibility(View.GONE);
    }
}
