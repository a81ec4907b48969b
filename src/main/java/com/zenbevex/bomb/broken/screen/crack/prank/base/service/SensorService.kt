/*
 * Like RemoveEffectService, does no work and refuses binding by returning null.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.base.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SensorService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
