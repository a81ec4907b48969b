package com.zenbevex.bomb.broken.screen.crack.prank.ui.language

import android.view.LayoutInflater
import base.BaseActivity
import databinding.ActivityLanguageBinding

/** The language screen that the splash and the settings open. */
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityLanguageBinding =
        ActivityLanguageBinding.inflate(layoutInflater)

    /**
     * Nothing to set up; the base class has already shown the layout.
     */
    override fun initView() {
    }
}
