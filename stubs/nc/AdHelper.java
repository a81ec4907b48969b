package nc;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the app's AdMob helper (the Google Mobile Ads SDK is not served): no ad loads, so
 * each ad container, and its shimmer, is hidden.
 */
public class AdHelper {

    public static void showBanner(Activity activity, View banner, String placement) {
        banner.setVisibility(View.GONE);
    }

    public static void showBannerWithShimmer(Activity activity, View banner, View shimmer) {
        banner.setVisibility(View.GONE);
        shimmer.setVisibility(View.GONE);
    }

    public static void showNativeAd(Activity activity, View container, String placement) {
        container.setVisibility(View.GONE);
    }
}
