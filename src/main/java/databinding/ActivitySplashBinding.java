/*
 * Inflates the activity_splash layout and exposes only its root, with no references to child
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenbevex.bomb.broken.screen.crack.prank.R;

public final class ActivitySplashBinding implements ViewBinding {
    private final View rootView;

    private ActivitySplashBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the view comes back unattached.
        return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }
}
