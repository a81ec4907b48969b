/*
 * One instance per control, told apart by index. Each action writes to PrefUtils or the screen's
 * fields and then asks the screen to load or redraw the changed setting.
 */
package ec

import ac.RadioViews
import android.app.Dialog
import android.view.View
import com.zenbevex.bomb.broken.screen.crack.prank.ui.electricscreen.SettingElectricActivity
import v8.PrefUtils

/** 0: flips the sound; 1: opens the size dialog; 2: back. */
class SettingClickListener(private val activity: SettingElectricActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Writes the opposite of soundOn, then loadSoundSetting reads it back into the
                // screen.
                PrefUtils.putBoolean(activity, "KEY_SoundElectricScreen", !activity.soundOn)
                activity.loadSoundSetting()
            }
            1 -> {
                val radioViews = RadioViews.inflate(activity.layoutInflater)
                // Stored on the activity so updateSizeSelection can mark the current size. Each
                // open replaces the previous instance.
                activity.radioViews = radioViews
                activity.updateSizeSelection()
                // The list position becomes the stored size: small 0, medium 1, large 2. Tapping
                // medium stores 1, reloads the size and re-marks the radios, and the dialog stays
                // open.
                listOf(radioViews.ivSmall, radioViews.ivMedium, radioViews.ivLarge).forEachIndexed { size, radio ->
                    radio.setOnClickListener {
                        PrefUtils.setSize(activity, size)
                        activity.loadSizeSetting()
                        activity.updateSizeSelection()
                    }
                }
                // A new Dialog is created each time and not kept, and nothing here dismisses it.
                Dialog(activity).apply { setContentView(radioViews.root) }.show()
            }
            2 -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
