/*
 * Runs when the loading dialog closes and decides, from the permission state at that moment,
 * whether the crack is drawn.
 */
package cc

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.zenbevex.bomb.broken.screen.crack.prank.base.service.BrokenScreenService
import com.zenbevex.bomb.broken.screen.crack.prank.ui.brokenscreen.ViewBrokenScreenActivity

/** After the loading dialog: applies the crack as an overlay, which needs the overlay permission. */
class DismissListener(private val activity: ViewBrokenScreenActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // Checked at dismiss time, so a permission granted while the dialog was open still counts.
        val applied = Settings.canDrawOverlays(activity)
        if (applied) {
            // The chosen ImgBroken goes as the posSelect extra, which BrokenScreenService reads
            // back.
            activity.startService(Intent(activity, BrokenScreenService::class.java).putExtra("posSelect", activity.imgBroken))
        } else {
            // Without the permission nothing is drawn, and the apply text is shown instead.
            activity.binding.tvApply.visibility = View.VISIBLE
        }
        // Called in both branches with the outcome.
        ViewBrokenScreenActivity.onApplyResult(activity, applied)
    }
}
