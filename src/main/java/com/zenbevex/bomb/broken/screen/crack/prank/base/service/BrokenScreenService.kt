/*
 * Each start command replaces the current overlay with a new ImageView for the crack passed in,
 * and onDestroy removes it. The overlay field is the only state shared between them.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.base.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import ic.ImgBroken

/**
 * Shows the chosen crack image over the whole screen as an overlay (needs the overlay
 * permission) until the service is stopped.
 */
class BrokenScreenService : Service() {
    /**
     * The view currently added to the WindowManager, or null. removeOverlay uses it so the same
     * view is never removed twice.
     */
    var overlay: ImageView? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing posSelect extra returns at once and leaves any existing
        // overlay as it is.
        val imgBroken = intent?.getSerializableExtra("posSelect") as ImgBroken? ?: return START_NOT_STICKY
        // Removing first keeps only one overlay on screen when a new crack is sent.
        removeOverlay()
        val view = ImageView(this)
        view.setImageResource(imgBroken.imgBg)
        // FIT_XY stretches the image to the exact screen size and ignores its aspect ratio.
        view.scaleType = ImageView.ScaleType.FIT_XY
        // NOT_FOCUSABLE and NOT_TOUCHABLE let keys and touches pass through to the apps below, and
        // LAYOUT_IN_SCREEN covers the status bar area. addView throws if the overlay permission is
        // not held.
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, params)
        overlay = view
        // With NOT_STICKY, the system does not recreate the service after its process is killed,
        // so the overlay does not come back on its own.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The overlay is removed before super, so the window is gone by the time the service ends.
        removeOverlay()
        super.onDestroy()
    }

    private fun removeOverlay() {
        overlay?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        overlay = null
    }
}
