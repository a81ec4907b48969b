/*
 * Shows the fire list screen: it requests a native ad into its container, then refills the shared
 * AppData.items list with seven FireItem entries (ids 1 to 7, each with its own drawable). It
 * copies that list into the FireAdapter and attaches the adapter to the list view. The back and
 * settings icons each get a FireItemClickListener tied to this activity, with index 0 or 1.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.ui.firescreen

import ac.ActivityFireNewBinding
import android.view.LayoutInflater
import com.zenbevex.bomb.broken.screen.crack.prank.R
import fc.FireAdapter
import fc.FireItemClickListener
import ic.FireItem
import nc.AdHelper
import nc.AppData
import p3.AdConfig
import yb.BaseActivity

class FireNewActivity() : BaseActivity<ActivityFireNewBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivityFireNewBinding {
        return ActivityFireNewBinding.inflate(inflater)
    }

    override fun setUpScreen() {

        AdHelper.showNativeAd(this, binding.nativeAds, AdConfig.NATIVE)


        val listData = AppData.items
        val adapter = FireAdapter(this)

        // The shared list is cleared first, so opening this screen again leaves exactly seven
        // entries rather than adding seven more each time.
        listData.clear()
        listData.add(FireItem(1, R.drawable.ic_fire_1))
        listData.add(FireItem(2, R.drawable.ic_fire_2))
        listData.add(FireItem(3, R.drawable.ic_fire_3))
        listData.add(FireItem(4, R.drawable.ic_fire_4))
        listData.add(FireItem(5, R.drawable.ic_fire_5))
        listData.add(FireItem(6, R.drawable.ic_fire_6))
        listData.add(FireItem(7, R.drawable.ic_fire_7))

        // The adapter is cleared, filled and told to redraw before being attached, so the list
        // view starts with all seven items.
        adapter.items.clear()
        adapter.items.addAll(listData)
        adapter.notifyDataSetChanged()
        binding.rclListElectric.adapter = adapter

        binding.ivBack.setOnClickListener(FireItemClickListener(this, 0))
        binding.ivSetting.setOnClickListener(FireItemClickListener(this, 1))


    }

}
