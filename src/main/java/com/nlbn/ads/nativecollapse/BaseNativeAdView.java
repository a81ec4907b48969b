/*
 * Hosts a native ad in a frame inflated from layout_ads_native_collapse and reloads it on a timer.
 * loadAd clears pending callbacks and calls the subclass's postWhenReady. When that finishes, it
 * sets showAtMillis to now plus refreshRateSec seconds, and unless paused, scheduleAd posts the
 * next loadAd on a main-looper handler. Visibility and detach events switch paused and drop
 * pending callbacks. Becoming visible again reschedules from the stored deadline. The nested
 * Factory always builds a NativeCollapseView.
 */
package com.nlbn.ads.nativecollapse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenbevex.bomb.broken.screen.crack.prank.R;

public abstract class BaseNativeAdView extends FrameLayout {

    public final Handler handler;
    public final ViewGroup parentContainer;
    public final FrameLayout nativeAdContainer, overlayContainer;
    public final ImageView hideButton;
    /**
     * Epoch-millisecond deadline for the next reload; 0 means none is planned, and scheduleAd then
     * returns without posting anything.
     */
    public long showAtMillis;
    public final int refreshRateSec;
    /**
     * True while hidden or detached; the loadAd completion checks it, so a load that ends while
     * hidden queues no reload.
     */
    public boolean paused;

    /** Loads the ad; {@code action} runs once loading has finished. */
    public abstract void postWhenReady(Runnable action);

    @Override
    @CallSuper
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Becoming visible resumes from the saved deadline; if the deadline has already passed,
        // the reload is posted with zero delay.
        if (isVisible) {
            paused = false;
            scheduleAd();
        } else {
            paused = true;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    @CallSuper
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paused = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void loadAd() {
        Log.d("Banner Plugin", "LoadAd ...");
        // Clearing the deadline first means a visibility change during the load cannot schedule
        // another reload from the old deadline.
        showAtMillis = 0;
        handler.removeCallbacksAndMessages(null);
        postWhenReady(() -> {
            // plan the next refresh after the configured interval
            showAtMillis = System.currentTimeMillis() + refreshRateSec * 1000L;
            // When paused, the deadline is still kept, so the next visible event picks it up
            // through scheduleAd.
            if (!paused) {
                scheduleAd();
            }
        });
    }

    public BaseNativeAdView(Context context,
                            Integer refreshRateSec,
                            ViewGroup parentContainer) {
        super(context);

        handler = new Handler(Looper.getMainLooper());
        this.parentContainer = parentContainer;
        this.refreshRateSec = refreshRateSec;
        paused = false;
        showAtMillis = 0;

        // Inflated without a parent and then attached with addView, so the inflated tree becomes
        // this frame's only child.
        var view = LayoutInflater.from(context).inflate(
                R.layout.layout_ads_native_collapse, null, false);
        overlayContainer = view.findViewById(R.id.layout_ads_over);
        nativeAdContainer = view.findViewById(R.id.native_ads);
        hideButton = view.findViewById(R.id.btn_hide);
        // The hide button hides only the overlay container; the native ad container and the
        // refresh cycle are untouched.
        hideButton.setOnClickListener(v -> overlayContainer.setVisibility(View.GONE));
        addView(view);
    }

    /**
     * Example: a deadline 15000 ms ahead posts loadAd after 15000 ms; a deadline 2000 ms in the
     * past is clamped to 0 and runs on the next loop pass.
     */
    public final void scheduleAd() {
        if (showAtMillis <= 0) return;
        long delayMillis = Math.max(0, showAtMillis - System.currentTimeMillis());

        // Removing earlier callbacks keeps at most one reload pending on this handler.
        handler.removeCallbacksAndMessages(null);
        Log.d("Banner Plugin", "Ads are scheduled to show in " + delayMillis + " mils");
        handler.postDelayed(this::loadAd, delayMillis);
    }

    public static class Factory {
        public static BaseNativeAdView getNativeAdView(Context context,
                                                       String defaultAdUnitId,
                                                       int defaultRefreshRateSec,
                                                       NativeAdView floating,
                                                       NativeAdView banner,
                                                       ViewGroup parentContainer) {
            return new NativeCollapseView(
                    context,
                    defaultAdUnitId,
                    defaultRefreshRateSec,
                    floating,
                    banner,
                    parentContainer);
        }
    }
}
