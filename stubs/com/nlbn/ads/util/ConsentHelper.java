package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ads library's consent helper (Google's UMP consent SDK is not served): consent
 * is not required, so ads may be requested, and the consent step finishes at once.
 */
public class ConsentHelper {
    private static ConsentHelper instance;

    /** The stored consent information; the stand-in keeps none. */
    public ConsentInformation consentInformation;

    public static synchronized ConsentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentHelper();
        }
        return instance;
    }

    public boolean canRequestAds() {
        return true;
    }

    /** Whether the user has given consent. */
    public boolean isConsentObtained() {
        return false;
    }

    /** Whether consent is not required. */
    public boolean isConsentNotRequired() {
        return true;
    }

    /** Runs the consent step, then {@code onDone}. */
    public void obtainConsent(Activity activity, Runnable onDone) {
        onDone.run();
    }

    public interface ConsentInformation {
        void reset();
    }
}
