/*
 * Inflates the dialog_size layout and finds its three size icons. SettingClickListener builds a
 * new one each time the size row is tapped and stores it on the settings screen. It then wires the
 * icons so that indices 0, 1 and 2 go to PrefUtils.setSize.
 */
package ac;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.zenbevex.bomb.broken.screen.crack.prank.R;

/** The size dialog: one radio a size. */
public final class RadioViews implements ViewBinding {
    private final View rootView;
    public final ImageView ivSmall;
    public final ImageView ivMedium;
    public final ImageView ivLarge;

    private RadioViews(View rootView) {
        this.rootView = rootView;
        ivSmall = rootView.findViewById(R.id.iv_small);
        ivMedium = rootView.findViewById(R.id.iv_medium);
        ivLarge = rootView.findViewById(R.id.iv_large);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RadioViews inflate(LayoutInflater inflater) {
        // Each call gives a fresh, detached view, which the caller puts into a Dialog with
        // setContentView.
        return new RadioViews(inflater.inflate(R.layout.dialog_size, null, false));
    }
}
