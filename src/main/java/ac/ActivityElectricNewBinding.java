/*
 * Holds the views of a screen: a RelativeLayout root, an ad banner frame, back and settings icons,
 * and a RecyclerView list. Unlike the inflate-based bindings beside it, it looks nothing up
 * itself. A caller passes every view in, and getRoot hands back the root.
 */
package ac;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityElectricNewBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout banner;
    public final ImageView ivBack;
    public final ImageView ivSetting;
    public final RecyclerView rclListElectric;

    /**
     * Stores the given views as they are, with no null check, so a missing view only shows up when
     * its field is used.
     */
    public ActivityElectricNewBinding(RelativeLayout rootView,
            FrameLayout banner,
            ImageView ivBack,
            ImageView ivSetting,
            RecyclerView rclListElectric) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivBack = ivBack;
        this.ivSetting = ivSetting;
        this.rclListElectric = rclListElectric;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
