/*
 * Lists the time-bomb pranks as tappable tiles, loads banner, native and interstitial ads, and
 * opens ViewTimeBombNewActivity with a TimeBomb built from the tapped tile's position. openBomb
 * either starts that screen at once or hands the tap to AdManager's interstitial through
 * BombAdCallback, which receives the activity and position. Between setupUi and onDestroy, a local
 * "show_rate" broadcast increments a stored counter and can show a rating dialog. onResume reloads
 * the native ads only when needsRefresh is set.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.ui.timebomb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ads.AdState
import ads.AppConfig
import base.BaseBindingActivity
import callback.BombAdCallback
import com.nlbn.ads.util.ConsentHelper
import com.zenbevex.bomb.broken.screen.crack.prank.R
import databinding.ActivityTimeBombBinding
import ic.TimeBomb
import manager.AdManager

class TimeBombActivity : BaseBindingActivity<ActivityTimeBombBinding>() {
    /**
     * Registered in setupUi and unregistered in onDestroy, so it counts only broadcasts that
     * arrive between those two calls.
     */
    private val rateReceiver = RateBroadcastReceiver()

    override fun createBinding(inflater: LayoutInflater) =
        ActivityTimeBombBinding.inflate(inflater)

    override fun setupUi() {
        loadNativeBomb()
        // The interstitial is preloaded only when AdState.enabled is set, and openBomb checks the
        // same flag before showing it.
        if (AdState.enabled) AdState.ads.loadInterstitial(this, "inter_bomb")

        AdState.ads.loadBanner(
            this,
            findViewById<ViewGroup>(R.id.banner),
            findViewById<ViewGroup>(R.id.shimmer)
        )

        // Filtered to the "show_rate" action; onReceive checks the action again before acting.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(rateReceiver, IntentFilter("show_rate"))

        binding.ivBack.setOnClick { onBackPressedDispatcher.onBackPressed() }

        binding.rlBom1.setOnClick { openBomb(1) }
        binding.rlBom2.setOnClick { openBomb(2) }
        binding.rlBom3.setOnClick { openBomb(3) }
        binding.rlBom4.setOnClick { openBomb(4) }
        binding.rlBom5.setOnClick { openBomb(5) }
        binding.rlBom6.setOnClick { openBomb(6) }
        // Both rlBom6 and rlBom7 open bomb 6, because loadNativeBomb makes one of them visible and
        // hides the other.
        binding.rlBom7.setOnClick { openBomb(6) }

    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // The flag is cleared before reloading, so later resumes skip the reload until the
            // flag is set again.
            needsRefresh = false
            loadNativeBomb()
        }
    }

    /** Bomb 1 to 6 as the time-bomb screen shows it: its type picks img_view_bomb_1 to 6. */
    fun timeBomb(pos: Int) =
        TimeBomb(intArrayOf(7, 8, 9, 11, 12, 13)[pos - 1], resources.getStringArray(R.array.time_bomb_titles)[pos - 1])

    // An interstitial is shown before opening the bomb at most once every 20 seconds.
    private fun openBomb(pos: Int) {
        // Compared with AdState.lastShown. For example, a last ad 5000 ms ago gives 5000 <= 20000,
        // so the bomb opens without an ad, and exactly 20000 ms also skips the ad.
        val now = System.currentTimeMillis()

        if (!AppConfig.ads.canShowAds(this) ||
            now - AdState.lastShown <= 20000L
        ) {
            startActivity(Intent(this, ViewTimeBombNewActivity::class.java).apply {
                putExtra("timeBomb", timeBomb(pos))
            })
            return
        }

        if (!AdState.enabled) {
            startActivity(Intent(this, ViewTimeBombNewActivity::class.java).apply {
                putExtra("timeBomb", timeBomb(pos))
            })
            return
        }

        // In this path the viewer is not started here; BombAdCallback gets the activity and pos.
        AdManager.getInstance().showInterstitial(
            this,
            AdState.adId,
            BombAdCallback(this, pos)
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        AppConfig.ads.clear()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rateReceiver)
    }

    private fun loadNativeBomb() {

        // Without consent it returns early, leaving tile and native-slot backgrounds and
        // visibility as inflated.
        if (!ConsentHelper.getInstance(this).canRequestAds()) return
        Log.e("TAG", "loadNativeBomb: ${AdState.nativeEnabled}")
        if (AdManager.getInstance().useNativeBorder()) {
            binding.rlNative1.setBackgroundResource(R.drawable.boder_bom)
            binding.rlNative2.setBackgroundResource(R.drawable.boder_bom)
        } else {
            binding.rlNative1.setBackgroundResource(R.drawable.bg_item_bomb)
            binding.rlNative2.setBackgroundResource(R.drawable.bg_item_bomb)
        }
        // Both native containers load with the same flag, and the bomb tiles are swapped in each
        // branch.
        if (AdState.nativeEnabled) {
            AdState.ads.loadNative(
                this,
                binding.nativeAds,
                AdState.nativeEnabled
            )

            AdState.ads.loadNative(
                this,
                binding.nativeAds2,
                AdState.nativeEnabled
            )

            binding.rlBom6.visibility = View.VISIBLE
            binding.rlBom7.visibility = View.GONE
        } else {
            binding.rlBom6.visibility = View.GONE
            binding.rlBom7.visibility = View.VISIBLE
            binding.rlNative1.visibility = View.GONE
            binding.rlNative2.visibility = View.GONE


        }
    }

    inner class RateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "show_rate") {
                val activity = this@TimeBombActivity
                // Once the user has rated, the counter stops changing and no dialog appears.
                if (!AppConfig.ads.isRated(activity)) {
                    // The count defaults to 1, so successive broadcasts read 1, 2, 3, 4, 5, 6 and
                    // store one more each time.
                    val countsbomb = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                        .getInt("countsbomb", 1)
                    val sharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putInt("countsbomb", countsbomb + 1)
                    // commit writes synchronously, so the incremented count is stored before the
                    // dialog check runs.
                    editor.commit()
                    // The rating dialog is offered on the 2nd, 4th and 6th bomb.
                    if (countsbomb == 2 || countsbomb == 4 || countsbomb == 6) {
                        AppConfig.ads.showRateDialog(activity, 0, null, null)
                    }
                }
            }
        }
    }
}
