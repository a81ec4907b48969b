/*
 * Configures its ads-library superclass through overrides: no test devices, the remote key for the
 * interstitial interval, resume ads on, debug off, and the resume ad unit taken from resources.
 */
package com.zenbevex.bomb.broken.screen.crack.prank;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import java.util.Collections;
import java.util.List;

/**
 * The app's Application, named in the manifest. WorkManager is initialised on demand from the
 * configuration given here.
 */
public class Application extends Hilt_Application implements Configuration.Provider {

    @Override
    public List<String> getListTestDeviceId() {
        // An empty list, so no device is registered as a test device.
        return Collections.emptyList();
    }

    @Override
    public String getKeyRemoteIntervalShowInterstitial() {
        return "interval_show_interstitial";
    }

    @Override
    public boolean enableAdsResume() {
        return true;
    }

    @Override
    public Boolean buildDebug() {
        return false;
    }

    @Override
    public String getResumeAdId() {
        // Read from resources on every call, so each build variant can supply its own id.
        return getString(R.string.resume_ad_id);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Uses the default builder, with no custom worker factory or executor.
        return new Configuration.Builder().build();
    }
}
