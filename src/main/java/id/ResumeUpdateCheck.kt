/*
 * Acts on the AppUpdateInfo delivered on resume. An update flow that the app started and left in
 * progress is restarted as an immediate flow, using the manager, activity and request code held by
 * the InAppUpdate. Otherwise a finished download is installed through completeUpdate. In any other
 * state nothing happens.
 */
package id

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The resume re-check: an immediate update started earlier is brought back, a downloaded
 * flexible update is installed.
 */
class ResumeUpdateCheck(private val inAppUpdate: InAppUpdate) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // Checked first, so an in-progress update is resumed even when a download has also
        // finished.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            inAppUpdate.appUpdateManager.startUpdateFlowForResult(
                info, AppUpdateType.IMMEDIATE, inAppUpdate.activity, inAppUpdate.requestCode
            )
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            inAppUpdate.appUpdateManager.completeUpdate()
        }
    }
}
