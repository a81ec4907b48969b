package w3;

import android.app.Dialog;

/**
 * Stand-in for the ads library's splash-ad manager: {@code b} is its loading dialog, which the
 * stand-in never shows, and {@link #k()} tells that no splash ad is pending.
 */
public class a_2 {
    private static a_2 instance;

    public Dialog b;

    public static synchronized a_2 b() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public boolean k() {
        return false;
    }
}
