/*
 * Adapts the ad library's AdCallback so its onNavigate hook calls SplashActivity.navigateNext.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.ui.splash

import callback.AdCallback

class NavigateCallback constructor(activity: SplashActivity) : AdCallback() {
    private val activity: SplashActivity = activity
    override fun onNavigate() {
        activity.navigateNext()
    }
}
