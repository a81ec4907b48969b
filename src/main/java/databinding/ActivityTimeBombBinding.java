/*
 * Inflates the activity_time_bomb layout and finds twelve views by id: a back icon, seven bomb
 * rows, two native-ad rows and two ad frames. The constructor is private, so inflate is the only
 * way in, and every lookup happens once in that constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zenbevex.bomb.broken.screen.crack.prank.R;

public final class ActivityTimeBombBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    /**
     * Field names and ids share the same 1 to 7 numbering, from rlBom1 with rl_bom_1 up to rlBom7
     * with rl_bom_7.
     */
    public final RelativeLayout rlBom1;
    public final RelativeLayout rlBom2;
    public final RelativeLayout rlBom3;
    public final RelativeLayout rlBom4;
    public final RelativeLayout rlBom5;
    public final RelativeLayout rlBom6;
    public final RelativeLayout rlBom7;
    /**
     * The two native-ad slots each have a row and a frame. How they nest is set by the layout, not
     * by this class.
     */
    public final RelativeLayout rlNative1;
    public final RelativeLayout rlNative2;
    public final FrameLayout nativeAds;
    public final FrameLayout nativeAds2;

    /**
     * Looks up ids only within this root. Any id absent from the layout leaves its field null
     * without an error.
     */
    private ActivityTimeBombBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        rlBom1 = rootView.findViewById(R.id.rl_bom_1);
        rlBom2 = rootView.findViewById(R.id.rl_bom_2);
        rlBom3 = rootView.findViewById(R.id.rl_bom_3);
        rlBom4 = rootView.findViewById(R.id.rl_bom_4);
        rlBom5 = rootView.findViewById(R.id.rl_bom_5);
        rlBom6 = rootView.findViewById(R.id.rl_bom_6);
        rlBom7 = rootView.findViewById(R.id.rl_bom_7);
        rlNative1 = rootView.findViewById(R.id.rl_native_1);
        rlNative2 = rootView.findViewById(R.id.rl_native_2);
        nativeAds = rootView.findViewById(R.id.native_ads);
        nativeAds2 = rootView.findViewById(R.id.native_ads_2);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityTimeBombBinding inflate(LayoutInflater inflater) {
        // Returns a detached root that the caller must attach itself.
        return new ActivityTimeBombBinding(inflater.inflate(R.layout.activity_time_bomb, null, false));
    }
}
