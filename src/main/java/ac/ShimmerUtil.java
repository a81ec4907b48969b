/*
 * Wraps an already-inflated view as a binding without looking up any children.
 */
package ac;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The included banner shimmer. */
public final class ShimmerUtil implements ViewBinding {
    private final View rootView;

    private ShimmerUtil(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates nothing; getRoot returns exactly the view passed in.
     */
    public static ShimmerUtil bind(View view) {
        return new ShimmerUtil(view);
    }
}
