/*
 * Inflates the activity_fire_new layout and finds its ad frame, effects list, back icon and
 * settings icon by id. The only way in is the static inflate, which builds a root with no parent
 * and passes it to the private constructor. The caller then attaches getRoot, as BaseActivity does
 * with setContentView.
 */
package ac;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenbevex.bomb.broken.screen.crack.prank.R;

public final class ActivityFireNewBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout nativeAds;
    public final RecyclerView rclListElectric;
    public final ImageView ivBack;
    public final ImageView ivSetting;

    /**
     * If the layout lacks one of these ids, findViewById returns null and that field stays null
     * with no error here.
     */
    private ActivityFireNewBinding(View rootView) {
        this.rootView = rootView;
        nativeAds = rootView.findViewById(R.id.native_ads);
        rclListElectric = rootView.findViewById(R.id.rcl_list_electric);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivSetting = rootView.findViewById(R.id.iv_setting);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityFireNewBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are ignored,
        // because there is no parent to build params from.
        return new ActivityFireNewBinding(inflater.inflate(R.layout.activity_fire_new, null, false));
    }
}
