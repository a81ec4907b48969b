/*
 * Each instance holds one screen and an index, and the index alone decides what a tap does.
 */
package ec

import android.content.Intent
import android.view.View
import com.zenbevex.bomb.broken.screen.crack.prank.ui.electricscreen.ElectricNewActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.electricscreen.SettingElectricActivity

/** 0: back; 1: opens the electric settings. */
class ElectricClickListener(private val activity: ElectricNewActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any index other than 0 or 1 makes the tap do nothing.
        when (index) {
            // Goes through the dispatcher, so registered back callbacks run first.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.startActivity(Intent(activity, SettingElectricActivity::class.java))
        }
    }
}
