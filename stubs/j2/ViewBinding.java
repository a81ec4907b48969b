package j2;

import android.view.View;

/**
 * androidx.viewbinding's ViewBinding (not served) under the compiled name the app uses.
 */
public interface ViewBinding {
    View getRoot();
}
