package com.nlbn.ads.util;

import android.content.Context;

import com.nlbn.ads.callback.NativeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads library's AdMob front (the Google Mobile Ads SDK is not served): it never
 * serves an ad. Full ads stay on, as for a user who has not paid.
 */
public class Admob {
    private static Admob instance;
    private final List<Class> disableRecentNotificationActivityList = new ArrayList<>();
    private int intervalShowInterstitial;

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    public void initAdmob(Context context, List<String> testDeviceList) {
    }

    public void setIntervalShowInterstitial(int seconds) {
        intervalShowInterstitial = seconds;
    }

    public boolean isLoadFullAds() {
        return true;
    }

    /** Screens that get no recent notification when the app is left on them. */
    public List<Class> getDisableRecentNotificationActivityList() {
        return disableRecentNotificationActivityList;
    }

    public void clearCompositeDisposable() {
    }

    public void loadNativeAd(Context context, String adId, NativeCallback callback) {
        callback.onAdFailedToLoad();
    }
}
