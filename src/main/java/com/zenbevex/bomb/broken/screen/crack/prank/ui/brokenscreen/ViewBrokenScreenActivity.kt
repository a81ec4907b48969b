/*
 * Displays one cracked-screen image, passed in the intent as a serializable ImgBroken under
 * "posSelect", and lets the user apply it. initContent reads that extra, fills the title and
 * preview, and wires the apply and back controls. Tapping apply hides the apply button and the
 * banner, then shows a LoadingDialog with a DismissListener attached. onApplyResult reports the
 * outcome with a toast; on success it stores the "START_HOME" flag and finishes every activity in
 * the task. inflateBinding builds the view binding by hand and fails fast if the layout lacks a
 * required view.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.ui.brokenscreen

import ac.ActivityViewBrokenScreenBinding
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import cc.DismissListener
import com.facebook.internal.BackClickListener
import com.zenbevex.bomb.broken.screen.crack.prank.R
import dc.LoadingDialog
import ic.ImgBroken
import nc.AdHelper
import p3.AdConfig
import v8.PrefUtils
import yb.BaseActivity

class ViewBrokenScreenActivity : BaseActivity<ActivityViewBrokenScreenBinding>() {

    /**
     * Assigned in initContent from the intent extra; it is null before that, which is why later
     * reads use !!.
     */
    var imgBroken: ImgBroken? = null
    /**
     * Created only when apply is tapped, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogLoading: LoadingDialog

    companion object {
        // Shows the outcome of applying the effect; on success the app is closed and restarts at home.
        @JvmStatic
        fun onApplyResult(activity: ViewBrokenScreenActivity, isSuccess: Boolean) {
            if (isSuccess) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.string_applied_successfully),
                    Toast.LENGTH_SHORT
                ).show()
                // Written before finishAffinity, so the flag is already stored when the task's
                // activities are finished.
                PrefUtils.putBoolean(activity, "START_HOME", true)
                activity.finishAffinity()
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.string_applied_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityViewBrokenScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_view_broken_screen, null, false)
        // missingId always holds the id of the lookup in progress, so the thrown message names the
        // exact absent view; for example, if img_view is missing, missingId is R.id.img_view when
        // the throw is reached.
        var missingId = R.id.flWallpaperAds
        val flWallpaperAds = ViewBindings.findChildViewById(R.id.flWallpaperAds, view) as FrameLayout?
        if (flWallpaperAds != null) {
            missingId = R.id.img_view
            val imgView = ViewBindings.findChildViewById(R.id.img_view, view) as ImageView?
            if (imgView != null) {
                missingId = R.id.iv_back
                val ivBack = ViewBindings.findChildViewById(R.id.iv_back, view) as ImageView?
                if (ivBack != null) {
                    // This cast is unchecked: a layout whose root is not a ConstraintLayout throws
                    // ClassCastException here rather than the NullPointerException below.
                    val root = view as ConstraintLayout
                    missingId = R.id.tv_apply
                    val tvApply = ViewBindings.findChildViewById(R.id.tv_apply, view) as TextView?
                    if (tvApply != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById(R.id.tv_title, view) as TextView?
                        if (tvTitle != null) {
                            return ActivityViewBrokenScreenBinding(
                                root,
                                flWallpaperAds,
                                imgView,
                                ivBack,
                                tvApply,
                                tvTitle
                            )
                        }
                    }
                }
            }
        }
        // Reached only after one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initContent() {
        AdHelper.showBanner(this, binding.flWallpaperAds, AdConfig.bannerPlacement)
        // The cast is non-null, so a missing or wrongly typed "posSelect" extra throws here before
        // any view is filled.
        imgBroken = intent.getSerializableExtra("posSelect") as ImgBroken
        binding.tvTitle.text = getString(R.string.string_broken_number, imgBroken!!.number)
        binding.imgView.setImageResource(imgBroken!!.imgBg)

        setClickListener(binding.tvApply) {
            // Removing the button stops further taps from creating more dialogs while this one is
            // up.
            binding.tvApply.visibility = View.GONE
            binding.flWallpaperAds.visibility = View.GONE
            dialogLoading = LoadingDialog(this, 1)
            // The listener is attached before show so that the dialog's dismissal is always
            // delivered to it.
            dialogLoading.setOnDismissListener(DismissListener(this))
            dialogLoading.show()
        }
        binding.ivBack.setOnClickListener(BackClickListener(this))
    }

}
