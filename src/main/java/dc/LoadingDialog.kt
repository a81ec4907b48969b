/*
 * The layout is set at construction, and a timer starts each time the dialog is shown.
 */
package dc

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zenbevex.bomb.broken.screen.crack.prank.R

/** A loading dialog that dismisses itself after the given seconds. */
class LoadingDialog(context: Context, private val seconds: Int) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_loading)
        // Back presses and outside touches can't close the dialog, so only the timer dismisses it.
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // For example, seconds = 3 gives 3000 ms, after which any dismiss listener, such as
        // DismissListener, runs.
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, seconds * 1000L)
    }
}
