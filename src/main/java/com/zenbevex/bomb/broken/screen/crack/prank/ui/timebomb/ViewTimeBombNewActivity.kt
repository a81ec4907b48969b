/*
 * Shows one time bomb passed in through the launching Intent under "timeBomb", and lets the user
 * adjust a countdown that starts at 15 seconds. setUpScreen loads a native ad only when consent,
 * full-ad loading and the AdConfig flag all allow it. It then picks the bomb image from the bomb's
 * type, sets the title and obtains the vibrator. Finally it wires the controls to
 * TimeBombClickListener and TimeBombAnimatedClickListener, each given this activity and an index.
 * The timer, the two media players and the vibrator are kept as fields so onDestroy can stop and
 * release them.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.ui.timebomb

import ac.ActivityViewTimeBombNewBinding
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.zenbevex.bomb.broken.screen.crack.prank.R
import ic.TimeBomb
import mc.TimeBombAnimatedClickListener
import mc.TimeBombClickListener
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bc.NativeAdLoadCallback
import p3.AdConfig
import yb.BaseActivity

class ViewTimeBombNewActivity : BaseActivity<ActivityViewTimeBombNewBinding>() {

    companion object {
        @JvmStatic
        fun animateClick(view: View) {
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f)
            ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
                duration = 200
                start()
            }
        }
    }

    var timeBomb: TimeBomb? = null
    /**
     * Shown as minutes and seconds by updateTimeText; 15 shows as 00:15.
     */
    var remainingSeconds = 15
    var countDownTimer: CountDownTimer? = null
    var tickPlayer: MediaPlayer? = null
    var alarmPlayer: MediaPlayer? = null
    var vibrator: Vibrator? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityViewTimeBombNewBinding {
        return ActivityViewTimeBombNewBinding.inflate(inflater)
    }

    override fun setUpScreen() {
        // All three checks must pass for the ad request; if any one fails, the native ad area is
        // removed from the layout.
        if (ConsentHelper.getInstance(this).canRequestAds() && Admob.getInstance().isLoadFullAds && AdConfig.nativeDetailBombEnabled ) {
            Admob.getInstance().loadNativeAd(
                this,
                getString(R.string.native_no_media_detail_bomb),
                NativeAdLoadCallback(this)
            )
        } else {
            binding.rlNative.visibility = View.GONE
        }

        // The launching Intent must carry a TimeBomb under "timeBomb"; the screen relies on it
        // through the !! uses below.
        timeBomb = intent.getSerializableExtra("timeBomb") as TimeBomb
        binding.imgView.setImageResource(
            when (timeBomb!!.type) {
                8 -> R.drawable.img_view_bomb_2
                9 -> R.drawable.img_view_bomb_3
                10 -> R.drawable.img_view_bomb_8
                11 -> R.drawable.img_view_bomb_4
                12 -> R.drawable.img_view_bomb_5
                13 -> R.drawable.img_view_bomb_6
                14 -> R.drawable.img_view_bomb_7
                15 -> R.drawable.img_view_bomb_9
                else -> R.drawable.img_view_bomb_1
            }
        )

        binding.tvTitle.text = timeBomb!!.title

        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Fills in the starting time before any control can change remainingSeconds.
        updateTimeText()

        // Help, back and play use the animated listener, with indices 0, 1 and 2; plus, minus and
        // the glass crash view use the plain listener, with indices 0, 1 and 2.
        setAnimatedClickListener(binding.ivHelp, TimeBombAnimatedClickListener(this, 0))
        setAnimatedClickListener(binding.ivBack, TimeBombAnimatedClickListener(this, 1))
        binding.imgPlus.setOnClickListener(TimeBombClickListener(this, 0))
        binding.imgMinus.setOnClickListener(TimeBombClickListener(this, 1))
        setAnimatedClickListener(binding.imgPlay, TimeBombAnimatedClickListener(this, 2))
        binding.ivGlassCrash.setOnClickListener(TimeBombClickListener(this, 2))
    }

    override fun onBackPressed() {
        // Back handling goes through the dispatcher first, and only then is the "show_rate"
        // broadcast sent, within this app only.
        onBackPressedDispatcher.onBackPressed()
        val intent = Intent("show_rate")
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each resource is stopped or released and then set to null, so the ?. calls do nothing
        // for anything that was never created.
        countDownTimer?.cancel()
        countDownTimer = null
        tickPlayer?.release()
        tickPlayer = null
        alarmPlayer?.release()
        alarmPlayer = null
        vibrator?.cancel()
        vibrator = null
    }

    /**
     * Splits the seconds into minutes and remainder; for example, 75 gives 1 and 15, which
     * displays as 01:15.
     */
    fun updateTimeText() {
        val m = remainingSeconds / 60
        val s = remainingSeconds % 60
        binding.tvTime.text = String.format("%02d:%02d", m, s)
    }
}
