/*
 * Keeps at most one rate prompt in the shared dialog field: showRateDialog calls release first, so
 * an earlier prompt is dismissed before the new one replaces it. The Rate button writes KEY_Rated
 * through PrefUtils into the package-named preferences that isRated reads. Later only closes the
 * dialog, and the caller's onDismiss listener runs either way.
 */
package id

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenbevex.bomb.broken.screen.crack.prank.R
import v8.PrefUtils

/**
 * The rate prompt. Rating stores the rated flag, hides the given view and opens the store page.
 */
object RateHelper {
    var count = 0
    /**
     * The dialog last shown, kept so that release can dismiss it. It is null after release.
     */
    private var dialog: AlertDialog? = null

    /**
     * Reads the same file and key that the Rate button writes. It returns false until the user has
     * rated.
     */
    fun isRated(context: Context): Boolean =
        context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS).getBoolean("KEY_Rated", false)

    fun showRateDialog(activity: Activity, type: Int, onDismiss: DialogInterface.OnDismissListener?, rateView: View?) {
        release()
        dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate) { _, _ ->
                PrefUtils.putBoolean(activity, "KEY_Rated", true)
                rateView?.visibility = View.GONE
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
                )
            }
            .setNegativeButton(R.string.later, null)
            .setOnDismissListener(onDismiss)
            .show()
    }

    /**
     * Works when no dialog is held. Clearing the field stops a dismissed dialog from being kept.
     */
    fun release() {
        dialog?.dismiss()
        dialog = null
    }
}
