package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding's ViewBinding, which is not served.
 */
public interface ViewBinding {
    View getRoot();
}
