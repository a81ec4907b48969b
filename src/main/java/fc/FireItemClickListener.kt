/*
 * Holds the fire screen and an index, and a tap acts on that screen according to the index.
 */
package fc

import android.content.Intent
import android.view.View
import com.zenbevex.bomb.broken.screen.crack.prank.ui.firescreen.FireNewActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.setting.SettingActivity

/** 0: back; 1: opens the settings. */
class FireItemClickListener(private val activity: FireNewActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Indices other than 0 and 1 are ignored. Index 1 opens the general SettingActivity, not
        // the electric settings.
        when (index) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }
}
