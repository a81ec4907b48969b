package bc

import android.view.View
import com.nlbn.ads.callback.NativeCallback
import com.zenbevex.bomb.broken.screen.crack.prank.ui.timebomb.ViewTimeBombNewActivity

/** The time-bomb screen's native slot is hidden when no ad loads. */
class NativeAdLoadCallback(private val activity: ViewTimeBombNewActivity) : NativeCallback() {
    /**
     * GONE also frees the slot's space, where INVISIBLE would keep it.
     */
    override fun onAdFailedToLoad() {
        activity.binding.rlNative.visibility = View.GONE
    }
}
