/*
 * Handles the three animated buttons of the time-bomb screen, chosen by index; any other index
 * only animates. Playing reads and writes state held on the activity: the remaining seconds, two
 * media players, the vibrator and one countdown timer. The running timer is cancelled before a new
 * one starts, so a repeated press replaces the countdown. Each tick redraws the time with a tick
 * sound and a short buzz. The finish restores the starting time, then plays the alarm, buzzes
 * longer and shows the glass crash.
 */
package mc

import android.app.AlertDialog
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.view.View
import com.zenbevex.bomb.broken.screen.crack.prank.R
import com.zenbevex.bomb.broken.screen.crack.prank.ui.timebomb.ViewTimeBombNewActivity

/** With the press animation: 0 help; 1 back; 2 plays the countdown, then the blast. */
class TimeBombAnimatedClickListener(private val activity: ViewTimeBombNewActivity, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ViewTimeBombNewActivity.animateClick(view)
        when (index) {
            0 -> AlertDialog.Builder(activity).setMessage(R.string.time_bomb_help).setPositiveButton(android.R.string.ok, null).show()
            1 -> activity.onBackPressed()
            2 -> play()
        }
    }

    private fun play() {
        // Captured once so that onFinish can put back the value the countdown began with. For
        // example, it shows 5 again after counting 5, 4, 3, 2, 1.
        val seconds = activity.remainingSeconds
        // Each player is created on the first play and reused after that.
        if (activity.tickPlayer == null) activity.tickPlayer = MediaPlayer.create(activity, R.raw.tick)
        if (activity.alarmPlayer == null) activity.alarmPlayer = MediaPlayer.create(activity, R.raw.alarm)
        activity.countDownTimer?.cancel()
        activity.countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up. With 4,200 ms left, (4200 + 999) / 1000 = 5, so the first tick shows
                // the full start value instead of one less.
                activity.remainingSeconds = ((millisUntilFinished + 999) / 1000).toInt()
                activity.updateTimeText()
                activity.tickPlayer?.run {
                    // Rewinds first, so the tick replays from the start even while the previous
                    // tick is still sounding.
                    seekTo(0)
                    start()
                }
                activity.vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            }

            override fun onFinish() {
                activity.remainingSeconds = seconds
                activity.updateTimeText()
                activity.alarmPlayer?.start()
                activity.vibrator?.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE))
                // The crash image stays shown until index 2 of TimeBombClickListener hides it.
                activity.binding.ivGlassCrash.visibility = View.VISIBLE
            }
        }.start()
    }
}
