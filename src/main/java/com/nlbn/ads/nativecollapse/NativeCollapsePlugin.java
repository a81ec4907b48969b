/*
 * Builds a native ad view from a NativeConfig and starts it. It inflates the floating and banner
 * NativeAdView layouts and passes them, along with the ad unit id, the refresh interval and the
 * webView container, to the BaseNativeAdView factory. It then adds the result to viewGroup at full
 * width and wrapped height, and calls loadAd to begin the load-and-refresh cycle.
 */
package com.nlbn.ads.nativecollapse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenbevex.bomb.broken.screen.crack.prank.R;

public class NativeCollapsePlugin {
    public NativeCollapsePlugin(Context context,
                                ViewGroup viewGroup,
                                ViewGroup webView,
                                NativeConfig nativeConfig) {

        // Both layouts are inflated without a parent; each cast needs the layout's root to be a
        // NativeAdView, otherwise a ClassCastException is thrown here.
        NativeAdView floatingView = (NativeAdView) LayoutInflater.from(context)
                .inflate(R.layout.layout_native_floating, null);
        NativeAdView bannerView = (NativeAdView) LayoutInflater.from(context)
                .inflate(R.layout.layout_native_banner, null);

        BaseNativeAdView baseNativeAdView = BaseNativeAdView.Factory.getNativeAdView(
                context,
                nativeConfig.defaultAdUnitId,
                nativeConfig.defaultRefreshRateSec,
                floatingView,
                bannerView,
                webView);

        viewGroup.addView(baseNativeAdView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Loading starts only after the view is added, so visibility callbacks can then pause and
        // resume the refresh timer.
        baseNativeAdView.loadAd();
    }

    public static class NativeConfig {
        public String defaultAdUnitId;

        /**
         * Seconds between reloads when not set; BaseNativeAdView multiplies it by 1000, so 15
         * becomes a 15000 ms delay.
         */
        public int defaultRefreshRateSec = 15;

        public void setDefaultAdUnitId(String defaultAdUnitId) {
            this.defaultAdUnitId = defaultAdUnitId;
        }

        public void setDefaultRefreshRateSec(int defaultRefreshRateSec) {
            this.defaultRefreshRateSec = defaultRefreshRateSec;
        }
    }
}
