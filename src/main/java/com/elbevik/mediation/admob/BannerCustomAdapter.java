package com.elbevik.mediation.admob;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import adevents.AdEventReporter;

import com.google.ads.mediation.e_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;

import java.util.List;

/**
 * Custom AdMob banner adapter that loads a real AdView for the ad unit ID given as the server
 * parameter.
 */
public class BannerCustomAdapter extends Adapter {
    private static final String TAG = "SDKCustom Banner";

    private MediationBannerAdCallback mediationBannerAdCallback;
    private AdView adView;

    // Static accessors for the adapter's private state.
    public static AdView getAdView(BannerCustomAdapter adapter) {
        return adapter.adView;
    }

    public static MediationBannerAdCallback getMediationBannerAdCallback(BannerCustomAdapter adapter) {
        return adapter.mediationBannerAdCallback;
    }

    public static void setMediationBannerAdCallback(BannerCustomAdapter adapter, MediationBannerAdCallback mediationBannerAdCallback) {
        adapter.mediationBannerAdCallback = mediationBannerAdCallback;
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {
        // There is nothing to set up, so initialization always reports success at once.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
                             @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        Context context = mediationBannerAdConfiguration.getContext();
        String serverParameter = mediationBannerAdConfiguration.getServerParameters().getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD);
        AdSize adSize = mediationBannerAdConfiguration.getAdSize();

        // With no ad unit ID the method returns without calling the callback, so this request is
        // never completed or failed.
        if (serverParameter == null || serverParameter.isEmpty()) {
            return;
        }

        Log.e(TAG, "Loading Banner with ID: " + serverParameter);
        AdEventReporter.reportAdLoad(context, "BANNER");

        // A new AdView replaces any earlier one held by this adapter.
        adView = new AdView(context);
        adView.setAdUnitId(serverParameter);
        adView.setAdSize(adSize);
        // Software layer rendering is forced for this view.
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        adView.setAdListener(new e_2(1, this, callback));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(22, 5, 0);
    }
}
