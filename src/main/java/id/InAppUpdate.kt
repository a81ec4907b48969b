/*
 * All the work starts in the constructor, which registers for install-state updates and asks Play
 * for update info. It then either starts the update flow or calls listener.onContinue. A flexible
 * update that finishes downloading is then installed through onStateUpdate.
 */
package id

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Play in-app update check: an available update is started (immediate when forced, flexible
 * otherwise); no update, or no Play Store, continues through the listener.
 */
class InAppUpdate(val activity: Activity, force: Boolean, val listener: UpdateListener) :
    InstallStateUpdatedListener {
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * The request code for the update flow, which the activity receives in onActivityResult when
     * the flow ends.
     */
    val requestCode = 1001

    init {
        // Registered before the info request, so no install-state change that comes after it is
        // missed.
        appUpdateManager.registerListener(this)
        // force = true gives the blocking full-screen flow; false lets the download run in the
        // background.
        val type = if (force) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        // Whether the request succeeds or fails, the listener gets onContinue unless an update
        // flow was started.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
                    // The listener is not told to continue on this path.
                    appUpdateManager.startUpdateFlowForResult(info, type, activity, requestCode)
                } else {
                    listener.onContinue()
                }
            }
            .addOnFailureListener { listener.onContinue() }
    }

    override fun onStateUpdate(state: InstallState) {
        // completeUpdate installs the downloaded update and restarts the app.
        if (state.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
    }
}
