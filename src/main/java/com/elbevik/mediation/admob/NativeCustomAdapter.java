package com.elbevik.mediation.admob;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.ads.mediation.e_2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import mediationsupport.WrappedNativeAdMapper;

/**
 * Custom AdMob native adapter that loads a native ad and passes its fields into a mapper.
 */
public class NativeCustomAdapter extends Adapter {
    private static final String TAG = "SDKCustom Native";

    /**
     * Set only after a native ad loads successfully, so it stays null before that and after a
     * failed load.
     */
    private MediationNativeAdCallback mapperCallback;

    // Static accessor for the adapter's private state.
    public static MediationNativeAdCallback getMapperCallback(NativeCustomAdapter adapter) {
        return adapter.mapperCallback;
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadNativeAdMapper(@NonNull MediationNativeAdConfiguration nativeAdConfiguration,
                                   @NonNull MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback> callback) {
        Context context = nativeAdConfiguration.getContext();
        String adUnitId = nativeAdConfiguration.getServerParameters().getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD);
        // A missing ad unit ID returns without calling the callback.
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        Log.e(TAG, "Loading Native with ID: " + adUnitId);

        AdLoader nativeAdLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(nativeAd -> handleNativeAd(callback, nativeAd))
                .withAdListener(new e_2(2, this, callback))
                .build();
        nativeAdLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Copies the loaded ad into a mapper. Null text fields and a null icon are skipped, so the
     * mapper keeps its defaults for them.
     */
    private void handleNativeAd(@NonNull MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback> callback,
                                NativeAd nativeAd) {
        NativeAdMapper mapper = new WrappedNativeAdMapper(nativeAd);
        if (nativeAd.getHeadline() != null) {
            mapper.setHeadline(nativeAd.getHeadline());
        }
        if (nativeAd.getBody() != null) {
            mapper.setBody(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() != null) {
            mapper.setCallToAction(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() != null) {
            mapper.setIcon(nativeAd.getIcon());
        }
        mapper.setImages(nativeAd.getImages());

        // A null media content counts as having no video.
        boolean hasVideoContent = nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent();
        mapper.setHasVideoContent(hasVideoContent);

        // onSuccess returns the callback that is used later to report impressions and clicks.
        mapperCallback = callback.onSuccess(mapper);
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(1, 1, 0);
    }
}
