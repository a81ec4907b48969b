/*
 * Settings screen for the electric effect, showing a sound switch and the chosen size. initContent
 * loads the stored sound flag and size, then routes taps on the sound row, size row and back icon
 * to SettingClickListener with codes 0, 1 and 2. The size is an index (0 small, 1 medium, 2 large)
 * held in selectedSize. loadSizeSetting shows it as text in tvSize, while updateSizeSelection
 * marks it on the three icons of radioViews. inflateBinding checks every required view before
 * building the binding.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.ui.electricscreen

import ac.ActivitySettingElectricBinding
import ac.RadioViews
import ac.ShimmerUtil
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenbevex.bomb.broken.screen.crack.prank.R
import ec.SettingClickListener
import nc.AdHelper
import v8.PrefUtils
import yb.BaseActivity

class SettingElectricActivity : BaseActivity<ActivitySettingElectricBinding>() {

    /**
     * Mirror of the stored sound preference, refreshed by loadSoundSetting.
     */
    var soundOn = false


    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySettingElectricBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting_electric, null, false)
        var missingId = R.id.banner
        val banner = ViewBindings.findChildViewById(R.id.banner, view) as FrameLayout?
        if (banner != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById(R.id.iv_back, view) as ImageView?
            if (ivBack != null) {
                missingId = R.id.iv_sound
                val ivSound = ViewBindings.findChildViewById(R.id.iv_sound, view) as ImageView?
                if (ivSound != null) {
                    missingId = R.id.rl_size
                    val rlSize = ViewBindings.findChildViewById(R.id.rl_size, view) as RelativeLayout?
                    if (rlSize != null) {
                        missingId = R.id.rl_sound
                        val rlSound = ViewBindings.findChildViewById(R.id.rl_sound, view) as RelativeLayout?
                        if (rlSound != null) {
                            missingId = R.id.shimmer
                            val shimmer = ViewBindings.findChildViewById(R.id.shimmer, view)
                            if (shimmer != null) {
                                ShimmerUtil.bind(shimmer)
                                missingId = R.id.tv_size
                                val tvSize = ViewBindings.findChildViewById(R.id.tv_size, view) as TextView?
                                if (tvSize != null) {
                                    missingId = R.id.tv_title
                                    // tv_title must exist for inflation to succeed even though it
                                    // is not passed to the binding.
                                    if ((ViewBindings.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                                        return ActivitySettingElectricBinding(
                                            view as RelativeLayout,
                                            banner,
                                            ivBack,
                                            ivSound,
                                            rlSize,
                                            rlSound,
                                            tvSize
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Starts at 1 (medium) until loadSizeSetting replaces it with the stored value.
     */
    var selectedSize = 1

    override fun initContent() {
        AdHelper.showBannerWithShimmer(this, findViewById(R.id.banner), findViewById(R.id.shimmer))
        // Both loads run before the listeners are attached, so the screen already shows the stored
        // state before any tap.
        loadSoundSetting()
        loadSizeSetting()
        setClickListener(
            binding.rlSound,
            SettingClickListener(this, 0)
        )
        setClickListener(
            binding.rlSize,
            SettingClickListener(this, 1)
        )
        setClickListener(
            binding.ivBack,
            SettingClickListener(this, 2)
        )
    }

    fun loadSoundSetting() {
        // Reads the preference file named after the package; a missing key counts as off.
        soundOn = getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS)
            .getBoolean("KEY_SoundElectricScreen", false)
        if (soundOn) {
            binding.ivSound.setImageResource(R.drawable.ic_sw_select)
        } else {
            binding.ivSound.setImageResource(R.drawable.ic_sw_unselect)
        }
    }


    fun updateSizeSelection() {
        // While radioViews is null this block is skipped and no icon changes; each icon is also
        // null-checked on its own.
        radioViews?.apply {
            // All three icons are reset first, so at most one ends up selected. For example,
            // selectedSize 2 leaves small and medium unselected and large selected; a value
            // outside 0..2 leaves all three unselected.
            ivSmall?.setImageResource(R.drawable.ic_rd_unselect)
            ivMedium?.setImageResource(R.drawable.ic_rd_unselect)
            ivLarge?.setImageResource(R.drawable.ic_rd_unselect)
            when (selectedSize) {
                0 -> ivSmall?.setImageResource(R.drawable.ic_rd_select)
                1 -> ivMedium?.setImageResource(R.drawable.ic_rd_select)
                2 -> ivLarge?.setImageResource(R.drawable.ic_rd_select)
                else -> {
                }
            }
        }

    }

    fun loadSizeSetting() {
        selectedSize = PrefUtils.getSize(this)
        // A stored value outside 0..2 matches no branch, so tvSize keeps whatever text it already
        // has.
        when (selectedSize) {
            0 -> {
                binding.tvSize.text = getString(R.string.Small)
            }

            1 -> {
                binding.tvSize.text = getString(R.string.Medium)
            }

            2 -> {
                binding.tvSize.text = getString(R.string.Large)
            }
        }
    }

    /**
     * Null until assigned; updateSizeSelection treats null as nothing to update.
     */
    var radioViews: RadioViews? = null

}
