/*
 * Holds the views of a settings screen: the root, an ad banner frame, back and sound icons, size
 * and sound rows, and the size text. Every view arrives through the public constructor, so whoever
 * builds it must already have found them. getRoot returns the RelativeLayout type itself, so
 * callers need no cast.
 */
package ac;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingElectricBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout banner;
    public final ImageView ivBack;
    public final ImageView ivSound;
    public final RelativeLayout rlSize;
    public final RelativeLayout rlSound;
    public final TextView tvSize;

    /**
     * Arguments map to fields by position. rlSize and rlSound share a type, so passing them in
     * swapped order still compiles.
     */
    public ActivitySettingElectricBinding(RelativeLayout rootView,
            FrameLayout banner,
            ImageView ivBack,
            ImageView ivSound,
            RelativeLayout rlSize,
            RelativeLayout rlSound,
            TextView tvSize) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivBack = ivBack;
        this.ivSound = ivSound;
        this.rlSize = rlSize;
        this.rlSound = rlSound;
        this.tvSize = tvSize;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
