package z1

import com.nlbn.ads.util.SplashAdStep
import com.zenbevex.bomb.broken.screen.crack.prank.ui.splash.SplashActivity
import w3.SplashAdManager

/** Consent done on the splash: runs the ad step, which continues through the navigate callback. */
class OnConsentDone(private val activity: SplashActivity) : Runnable {
    override fun run() {
        // Builds a new ad step on each run; navigation goes on through the activity's
        // navigateCallback.
        SplashAdStep(activity, activity.navigateCallback, SplashAdManager.getInstance()).run()
    }
}
