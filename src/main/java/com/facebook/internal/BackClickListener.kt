/*
 * Each instance serves one screen, and the clicked view is not used.
 */
package com.facebook.internal

import android.view.View
import androidx.activity.ComponentActivity

/** Back button of a screen. */
class BackClickListener(private val activity: ComponentActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Goes through the dispatcher, so any registered back callbacks run before the default
        // finish.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
