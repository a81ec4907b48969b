package z1

import com.nlbn.ads.util.r_2
import com.zenbevex.bomb.broken.screen.crack.prank.ui.splash.SplashActivity

/** Consent done on the splash: runs the ad step, which continues through the navigate callback. */
class m_2(private val activity: SplashActivity, index: Int) : Runnable {
    override fun run() {
        r_2(activity, activity.navigateCallback, w3.a_2.b()).run()
    }
}
