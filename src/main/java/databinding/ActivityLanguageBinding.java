/*
 * Inflates the activity_language layout and keeps only its root, with no child views looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenbevex.bomb.broken.screen.crack.prank.R;

public final class ActivityLanguageBinding implements ViewBinding {
    private final View rootView;

    private ActivityLanguageBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        // LanguageActivity calls this from inflateBinding, and BaseActivity then sets the detached
        // root as content.
        return new ActivityLanguageBinding(inflater.inflate(R.layout.activity_language, null, false));
    }
}
