/*
 * Settings screen for toggling sound and vibration, rating, sharing, changing language and opening
 * the policy page. Each toggle is stored in the package-named shared preferences, and its update
 * method re-reads the stored flag and redraws the switch icon, so the icon always reflects what
 * was saved. Actions that leave the app turn off the ad manager's resume handling for this
 * activity, and onResume turns it back on.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.ui.setting

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseActivity
import com.nlbn.ads.util.AppOpenManager
import com.zenbevex.bomb.broken.screen.crack.prank.R
import com.zenbevex.bomb.broken.screen.crack.prank.ui.language.LanguageActivity
import databinding.ActivitySettingBinding
import id.AdsHelper
import id.RateHelper

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Holds the last-read sound flag; updateSoundSwitch overwrites the initial false in initView
     * before any click can toggle it.
     */
    var soundEnabled = false
    var vibrationEnabled = false
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AdsHelper.loadBanner(this, findViewById<ViewGroup>(R.id.banner), findViewById<ViewGroup>(R.id.shimmer))
        updateSoundSwitch()
        updateVibrationSwitch()
        // A user who has already rated never sees the rate row.
        if (RateHelper.isRated(this)) {
            binding.rlRate.visibility = View.GONE
        }

        setOnClick(binding.ivBack) {
            onBackPressedDispatcher.onBackPressed()
        }
        setOnClick(binding.rlSound) {
            soundEnabled = !soundEnabled
            // commit writes synchronously, so the re-read just after sees the new value: stored
            // false, one click stores true and shows ic_sw_select.
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).edit()
                .putBoolean("KEY_SoundBrokenScreen", soundEnabled).commit()
            updateSoundSwitch()
        }
        setOnClick(binding.rlVibration) {
            vibrationEnabled = !vibrationEnabled
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).edit()
                .putBoolean("KEY_VibBrokenScreen", vibrationEnabled).commit()
            updateVibrationSwitch()
        }
        setOnClick(binding.rlRate) {
            // Checked again on click, because rating can happen after initView decided to keep the
            // row visible.
            if (!RateHelper.isRated(this)) RateHelper.showRateDialog(this, 0, null, binding.rlRate)
        }
        setOnClick(binding.rlShare) {
            // Suspends resume handling while the share sheet is in front; onResume re-enables it
            // when the user returns.
            AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity::class.java)
            val applicationId: String = packageName
            val storeLink = "https://play.google.com/store/apps/details?id=$applicationId"
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val separator = "\n     "
            // The text is a separator of a newline plus five spaces, then the name, separator,
            // link, separator; trimIndent drops the blank first and last lines and the shared
            // five-space indent, leaving the name on one line and the link on the next.
            val shareText = StringBuilder(separator).append(
                getString(
                    R.string.app_name
                )
            ).append(separator).append(storeLink).append(separator).toString()
            intent.putExtra(Intent.EXTRA_TEXT, shareText.trimIndent())
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.Share_App)
                )
            )
        }
        setOnClick(binding.rlLanguage) {
            val intent = Intent(this, LanguageActivity::class.java)
            // false marks this as the settings entry, where the splash screen passes true.
            intent.putExtra("from_splash", false)
            startActivity(intent)
        }
        setOnClick(binding.rlPolicy) {
            // Same resume suspension as sharing, since the page opens outside the app.
            AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity::class.java)
            val uri = Uri.parse("https://studio.example/policy")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * An unset key counts as false, so sound starts off.
     */
    fun updateSoundSwitch() {
        soundEnabled = getSharedPreferences(packageName, MODE_MULTI_PROCESS)
            .getBoolean("KEY_SoundBrokenScreen", false)
        if (soundEnabled) {
            binding.ivSound.setImageResource(R.drawable.ic_sw_select)
        } else {
            binding.ivSound.setImageResource(R.drawable.ic_sw_unselect)
        }
    }

    fun updateVibrationSwitch() {
        vibrationEnabled = getSharedPreferences(packageName, MODE_MULTI_PROCESS)
            .getBoolean("KEY_VibBrokenScreen", false)
        if (vibrationEnabled) {
            binding.ivVibration.setImageResource(R.drawable.ic_sw_select)
        } else {
            binding.ivVibration.setImageResource(R.drawable.ic_sw_unselect)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores what the share and policy actions disabled before leaving.
        AppOpenManager.getInstance().enableAppResumeWithActivity(SettingActivity::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        RateHelper.release()
    }

}
