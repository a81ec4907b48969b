/*
 * Carries the tapped bomb's position until the ad step calls onNavigate, then starts the bomb
 * screen.
 */
package callback

import android.content.Intent
import com.zenbevex.bomb.broken.screen.crack.prank.ui.timebomb.TimeBombActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.timebomb.ViewTimeBombNewActivity

/** After the interstitial: opens the chosen bomb. */
class BombAdCallback(private val activity: TimeBombActivity, private val pos: Int) : AdCallback() {
    override fun onNavigate() {
        // The TimeBomb for pos is fetched from the activity at navigation time and sent as the
        // timeBomb extra. This works because TimeBomb is Serializable.
        activity.startActivity(
            Intent(activity, ViewTimeBombNewActivity::class.java).putExtra("timeBomb", activity.timeBomb(pos))
        )
    }
}
