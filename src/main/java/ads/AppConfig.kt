/*
 * Gathers the ad and rating checks behind one shared Ads instance, so screens call AppConfig.ads
 * instead of the libraries.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import id.RateHelper

/** Ads allowed, and the rate prompt, which is RateHelper's. */
object AppConfig {
    val ads = Ads()

    class Ads {
        // True only when Admob's isLoadFullAds is set and ConsentHelper allows ad requests for
        // this context; if either is false, no ads are shown.
        fun canShowAds(context: Context): Boolean =
            Admob.getInstance().isLoadFullAds && ConsentHelper.getInstance(context).canRequestAds()

        // This method and the two below pass their arguments to RateHelper unchanged.
        fun clear() = RateHelper.release()

        fun isRated(context: Context) = RateHelper.isRated(context)

        fun showRateDialog(activity: Activity, type: Int, onDismiss: DialogInterface.OnDismissListener?, rateView: View?) =
            RateHelper.showRateDialog(activity, type, onDismiss, rateView)
    }
}
