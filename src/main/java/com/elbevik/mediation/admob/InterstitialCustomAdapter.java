package com.elbevik.mediation.admob;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import adevents.AdEventReporter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import fullscreen.FullScreenCallbacks;

import java.util.List;

import mediationsupport.AdLoadCallbacks;

/**
 * Custom AdMob interstitial adapter that loads an InterstitialAd for the ad unit ID given as the
 * server parameter.
 */
public class InterstitialCustomAdapter extends Adapter {
    private static final String TAG = "SDKCustom Inter";

    private InterstitialAd mInterstitialAd;
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;
    private Context mContext;

    // Static accessors for the adapter's private state.
    public static InterstitialAd getInterstitialAd(InterstitialCustomAdapter adapter) {
        return adapter.mInterstitialAd;
    }

    public static MediationInterstitialAdCallback getMediationInterstitialAdCallback(InterstitialCustomAdapter adapter) {
        return adapter.mediationInterstitialAdCallback;
    }

    public static void setInterstitialAd(InterstitialCustomAdapter adapter, InterstitialAd interstitialAd) {
        adapter.mInterstitialAd = interstitialAd;
    }

    public static void setMediationInterstitialAdCallback(InterstitialCustomAdapter adapter,
                                                          MediationInterstitialAdCallback mediationInterstitialAdCallback) {
        adapter.mediationInterstitialAdCallback = mediationInterstitialAdCallback;
    }

    /**
     * Static entry point for load callbacks, which attach the full-screen callback once both the
     * ad and the mediation callback are set.
     */
    public static void attachFullScreenContentCallback(InterstitialCustomAdapter adapter) {
        adapter.setFullScreenContentCallback();
    }

    private void setFullScreenContentCallback() {
        InterstitialAd interstitialAd = this.mInterstitialAd;
        // Both fields must be set before attaching. Calling it earlier does nothing, so it must be
        // called again after the later of the two is set.
        if (interstitialAd != null && mediationInterstitialAdCallback != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenCallbacks(this, 4));
        }
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                   @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // The context is kept because the loaded ad and its callbacks may need it after this
        // method returns.
        mContext = mediationInterstitialAdConfiguration.getContext();
        String serverParameter = mediationInterstitialAdConfiguration.getServerParameters().getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD);

        // A missing ad unit ID leaves the mediation callback uncalled.
        if (serverParameter == null || serverParameter.isEmpty()) {
            return;
        }
        Log.e(TAG, "Loading Interstitial with ID: " + serverParameter);
        AdEventReporter.reportAdLoad(mContext, "INTER");

        AdRequest request = new AdRequest.Builder().build();
        // The result arrives later through AdLoadCallbacks, which stores the ad and the mediation
        // callback on this adapter.
        InterstitialAd.load(mContext,serverParameter, request, new AdLoadCallbacks(0, this, mediationAdLoadCallback));
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }
}
