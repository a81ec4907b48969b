/*
 * Holds the views of a preview screen: a ConstraintLayout root, an ad frame, the preview image, a
 * back icon, an apply text and a title. The constructor takes every view and keeps it unchanged,
 * and getRoot returns the ConstraintLayout itself.
 */
package ac;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityViewBrokenScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout flWallpaperAds;
    public final ImageView imgView;
    public final ImageView ivBack;
    public final TextView tvApply;
    public final TextView tvTitle;

    /**
     * Order matters here, because two ImageViews and two TextViews sit side by side: imgView comes
     * before ivBack, and tvApply before tvTitle.
     */
    public ActivityViewBrokenScreenBinding(ConstraintLayout rootView,
            FrameLayout flWallpaperAds,
            ImageView imgView,
            ImageView ivBack,
            TextView tvApply,
            TextView tvTitle) {
        this.rootView = rootView;
        this.flWallpaperAds = flWallpaperAds;
        this.imgView = imgView;
        this.ivBack = ivBack;
        this.tvApply = tvApply;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
