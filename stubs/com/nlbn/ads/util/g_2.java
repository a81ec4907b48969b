package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ads library's consent helper (Google's UMP consent SDK is not served): consent
 * is "not required", ads may be requested, and the consent step finishes at once.
 */
public class g_2 {
    private static g_2 instance;

    /** The stored consent information; the stand-in keeps none. */
    public ConsentInformation b;

    public static synchronized g_2 f(Context context) {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    /** Whether ads may be requested. */
    public boolean c() {
        return true;
    }

    /** Whether the user has given consent. */
    public boolean d() {
        return false;
    }

    /** Whether consent is not required. */
    public boolean e() {
        return true;
    }

    /** Runs the consent step, then {@code onDone}. */
    public void g(Activity activity, Runnable onDone) {
        onDone.run();
    }

    public interface ConsentInformation {
        void reset();
    }
}
