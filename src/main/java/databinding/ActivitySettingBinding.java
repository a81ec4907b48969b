/*
 * Inflates the activity_setting layout and finds nine views by id: back, sound and vibration
 * icons, plus rows for sound, vibration, rate, share, language and policy. The private constructor
 * does every lookup once, so later field reads cost nothing. inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zenbevex.bomb.broken.screen.crack.prank.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The root is held as a plain View, whatever the layout's top element is.
     */
    private final View rootView;
    public final ImageView ivBack;
    public final ImageView ivSound;
    public final ImageView ivVibration;
    public final RelativeLayout rlSound;
    public final RelativeLayout rlVibration;
    public final RelativeLayout rlRate;
    public final RelativeLayout rlShare;
    public final RelativeLayout rlLanguage;
    public final RelativeLayout rlPolicy;

    /**
     * A row missing from the layout leaves its field null, and setting a click listener on that
     * field would then throw.
     */
    private ActivitySettingBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivSound = rootView.findViewById(R.id.iv_sound);
        ivVibration = rootView.findViewById(R.id.iv_vibration);
        rlSound = rootView.findViewById(R.id.rl_sound);
        rlVibration = rootView.findViewById(R.id.rl_vibration);
        rlRate = rootView.findViewById(R.id.rl_rate);
        rlShare = rootView.findViewById(R.id.rl_share);
        rlLanguage = rootView.findViewById(R.id.rl_language);
        rlPolicy = rootView.findViewById(R.id.rl_policy);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // Returns a detached root, which BaseActivity attaches through setContentView.
        return new ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }
}
