package com.zenbevex.bomb.broken.screen.crack.prank

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (see the README): runs the app in Robolectric from its manifest, opens the launcher
 * activity and follows each screen it opens, printing their class names.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // Robolectric does not start content providers on its own, and ProcessLifecycleOwner needs
        // this initializer.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Stops at the first screen that starts no other activity.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            println("Screen: ${screen.name}")
            Robolectric.buildActivity(screen, intent).setup()
            // Runs posted work, such as delayed navigation, before the next started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            // Reading the next started activity takes it off the queue, so each start is followed
            // once.
            intent = shadowOf(app).nextStartedActivity
        }
    }
}
