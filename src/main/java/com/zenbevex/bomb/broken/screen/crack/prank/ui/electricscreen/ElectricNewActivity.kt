/*
 * Lists electric effect items in a two-column grid. initContent rebuilds the shared
 * AppData.electricList on every call, inserting an extra item numbered 99 with drawable 0 when
 * PrefUtils.isPremium and AdConfig.electricEnabled both hold. It then clears a new
 * ElectricAdapter's items and refills them from that list. An ElectricSpanSizeLookup built from
 * the adapter sets each cell's span. The back and setting icons share ElectricClickListener and
 * are told apart by its second argument, 0 or 1. inflateBinding checks each required view and
 * binds the shimmer view along the way.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.ui.electricscreen

import ac.ActivityElectricNewBinding
import ac.ShimmerUtil
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenbevex.bomb.broken.screen.crack.prank.R
import ec.ElectricAdapter
import ec.ElectricClickListener
import ec.ElectricSpanSizeLookup
import ic.ElectricItem
import nc.AdHelper
import nc.AppData
import p3.AdConfig
import v8.PrefUtils
import yb.BaseActivity

class ElectricNewActivity : BaseActivity<ActivityElectricNewBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityElectricNewBinding {
        val view = layoutInflater.inflate(R.layout.activity_electric_new, null, false)
        // As in the other screens, missingId tracks the current lookup so the exception names the
        // view that is absent.
        var missingId = R.id.banner
        val banner = ViewBindings.findChildViewById(R.id.banner, view) as FrameLayout?
        if (banner != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById(R.id.iv_back, view) as ImageView?
            if (ivBack != null) {
                missingId = R.id.iv_setting
                val ivSetting = ViewBindings.findChildViewById(R.id.iv_setting, view) as ImageView?
                if (ivSetting != null) {
                    missingId = R.id.rcl_list_electric
                    val rclListElectric =
                        ViewBindings.findChildViewById(R.id.rcl_list_electric, view) as RecyclerView?
                    if (rclListElectric != null) {
                        missingId = R.id.shimmer
                        // The shimmer is not cast, so any view type passes. It is bound here but
                        // not stored in the binding, which is why initContent looks it up again by
                        // id.
                        val shimmer = ViewBindings.findChildViewById(R.id.shimmer, view)
                        if (shimmer != null) {
                            ShimmerUtil.bind(shimmer)
                            return ActivityElectricNewBinding(
                                view as RelativeLayout,
                                banner,
                                ivBack,
                                ivSetting,
                                rclListElectric
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initContent() {
        AdHelper.showBannerWithShimmer(this, findViewById(R.id.banner), findViewById(R.id.shimmer))
        val electricItems = AppData.electricList
        // The list lives in AppData, so without this clear each call to initContent would append a
        // second copy of every item.
        electricItems.clear()
        electricItems.add(ElectricItem(1, R.drawable.ic_electric_1))
        electricItems.add(ElectricItem(2, R.drawable.ic_electric_2))
        if (PrefUtils.isPremium(this) && AdConfig.electricEnabled) {
            // With both conditions true, the order is 1, 2, 99, 3 through 8: nine items with 99 at
            // index 2. Otherwise there are eight items.
            electricItems.add(ElectricItem(99, 0))
        }
        electricItems.add(ElectricItem(3, R.drawable.ic_electric_3))
        electricItems.add(ElectricItem(4, R.drawable.ic_electric_4))
        electricItems.add(ElectricItem(5, R.drawable.ic_electric_5))
        electricItems.add(ElectricItem(6, R.drawable.ic_electric_6))
        electricItems.add(ElectricItem(7, R.drawable.ic_electric_7))
        electricItems.add(ElectricItem(8, R.drawable.ic_electric_8))


        val electricAdapter = ElectricAdapter(this)
        val items = electricAdapter.items
        items.clear()
        items.addAll(electricItems)
        // A full refresh is needed because items was changed directly rather than through adapter
        // notifications.
        electricAdapter.notifyDataSetChanged()

        // Two spans per row; the lookup decides which items take one span or both.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = ElectricSpanSizeLookup(electricAdapter)
        binding.rclListElectric.setLayoutManager(layoutManager)
        binding.rclListElectric.adapter = electricAdapter


        binding.ivBack.setOnClickListener(ElectricClickListener(this, 0))
        binding.ivSetting.setOnClickListener(ElectricClickListener(this, 1))
    }

}
