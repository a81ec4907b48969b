/*
 * Changes the countdown length on the activity by one second per press and redraws it, or hides
 * the glass crash image. The value changed here is the one TimeBombAnimatedClickListener reads
 * when a countdown starts.
 */
package mc

import android.view.View
import com.zenbevex.bomb.broken.screen.crack.prank.ui.timebomb.ViewTimeBombNewActivity

/** 0: one second more; 1: one second less, never below one; 2: hides the glass crash. */
class TimeBombClickListener(private val activity: ViewTimeBombNewActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                activity.remainingSeconds++
                activity.updateTimeText()
            }
            1 -> {
                // At 1 the press leaves the value as it is but still redraws the time.
                if (activity.remainingSeconds > 1) activity.remainingSeconds--
                activity.updateTimeText()
            }
            2 -> activity.binding.ivGlassCrash.visibility = View.GONE
        }
    }
}
