/*
 * Inflates the activity_view_time_bomb_new layout and finds ten views by id: a native-ad
 * container, the bomb image, title and time texts, help and back icons, plus and minus icons, a
 * play icon and a glass-crash image. The constructor is private, so inflate is the only way in. It
 * creates the root detached, and the caller attaches getRoot.
 */
package ac;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenbevex.bomb.broken.screen.crack.prank.R;

public final class ActivityViewTimeBombNewBinding implements ViewBinding {
    private final View rootView;
    public final RelativeLayout rlNative;
    public final ImageView imgView;
    public final TextView tvTitle;
    public final TextView tvTime;
    public final ImageView ivHelp;
    public final ImageView ivBack;
    public final ImageView imgPlus;
    public final ImageView imgMinus;
    public final ImageView imgPlay;
    public final ImageView ivGlassCrash;

    /**
     * Each lookup searches only the subtree under rootView. An id missing from the layout leaves
     * its field null, and the first use of that field then throws.
     */
    private ActivityViewTimeBombNewBinding(View rootView) {
        this.rootView = rootView;
        rlNative = rootView.findViewById(R.id.rl_native);
        imgView = rootView.findViewById(R.id.img_view);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvTime = rootView.findViewById(R.id.tv_time);
        ivHelp = rootView.findViewById(R.id.iv_help);
        ivBack = rootView.findViewById(R.id.iv_back);
        imgPlus = rootView.findViewById(R.id.img_plus);
        imgMinus = rootView.findViewById(R.id.img_minus);
        imgPlay = rootView.findViewById(R.id.img_play);
        ivGlassCrash = rootView.findViewById(R.id.iv_glass_crash);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityViewTimeBombNewBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned view stands alone until
        // setContentView or an addView takes it.
        return new ActivityViewTimeBombNewBinding(inflater.inflate(R.layout.activity_view_time_bomb_new, null, false));
    }
}
