/*
 * Checks where the splash and settings screens send the user, run under Robolectric. Splash tests
 * build the activity, let the main looper run what it queued, then pop the next started activity
 * or stopped service from the application shadow, so each check consumes one start or stop in
 * order. Settings tests click rows of the binding and read the result from the package-named
 * preferences, icon resource ids and started intents. Robolectric gives each test a fresh
 * application, so preferences start empty.
 */
package com.zenbevex.bomb.broken.screen.crack.prank

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.zenbevex.bomb.broken.screen.crack.prank.base.service.BrokenScreenService
import com.zenbevex.bomb.broken.screen.crack.prank.base.service.RemoveEffectService
import com.zenbevex.bomb.broken.screen.crack.prank.base.service.SensorService
import com.zenbevex.bomb.broken.screen.crack.prank.ui.language.LanguageActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.setting.SettingActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SplashSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    private fun splash(intent: Intent = Intent(app, SplashActivity::class.java)): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Runs the work the splash queued on the main looper during setup, so its next screen has
        // been started when this returns.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun assertOpensLanguageFromSplash(activity: SplashActivity) {
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("from_splash", false))
        // assertEquals compares the whole value, so any extra flag fails too, not only a missing
        // one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun splashOnlineGoesThroughConsentAndAdStepToLanguage() {
        val activity = splash()
        assertNotNull(activity.navigateCallback)
        assertOpensLanguageFromSplash(activity)
    }

    @Test
    fun splashOfflineGoesStraightToLanguage() {
        // With no active network the splash leaves navigateCallback null and opens the language
        // screen without the consent and ad step.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = splash()
        assertNull(activity.navigateCallback)
        assertOpensLanguageFromSplash(activity)
    }

    @Test
    fun splashFromNotificationStopsTheEffectServices() {
        splash(Intent(app, SplashActivity::class.java).putExtra("from_noti", true))
        // Each nextStoppedService call pops one stop, so the list holds the first three in the
        // order made; with fewer stops the null intent makes the component read fail.
        val stopped = List(3) { shadowOf(app).nextStoppedService.component!!.className }
        assertEquals(
            listOf(BrokenScreenService::class.java, SensorService::class.java, RemoveEffectService::class.java).map { it.name },
            stopped
        )
    }

    @Test
    fun launcherRelaunchIntoAnExistingTaskFinishesTheDuplicate() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launcher)
        // Set before create() so onCreate already sees a non-root task, which with the launcher
        // intent makes the splash finish at once.
        shadowOf(controller.get()).setIsTaskRoot(false)
        assertTrue(controller.create().get().isFinishing)

        // A new controller keeps the shadow's default root answer, so the same intent is not
        // finished.
        assertFalse(Robolectric.buildActivity(SplashActivity::class.java, launcher).create().get().isFinishing)
    }

    @Test
    fun cancelledUpdateFinishesTheSplash() {
        val cancelled = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        cancelled.inAppUpdate.listener.onCancel()
        assertTrue(cancelled.isFinishing)

        val refused = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // RESULT_OK for the update request keeps the splash open; RESULT_CANCELED for the same
        // code, sent next, finishes it.
        shadowOf(refused).callOnActivityResult(refused.inAppUpdate.requestCode, Activity.RESULT_OK, null)
        assertFalse(refused.isFinishing)
        shadowOf(refused).callOnActivityResult(refused.inAppUpdate.requestCode, Activity.RESULT_CANCELED, null)
        assertTrue(refused.isFinishing)
    }

    @Test
    fun settingsSwitchesFlipPersistAndShowTheirState() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals(R.drawable.ic_sw_unselect, shadowOf(binding.ivSound.drawable).createdFromResId)

        binding.rlSound.performClick()
        // Each read defaults to the opposite of the expected value, so a key that was never
        // written fails instead of passing.
        assertTrue(prefs.getBoolean("KEY_SoundBrokenScreen", false))
        assertEquals(R.drawable.ic_sw_select, shadowOf(binding.ivSound.drawable).createdFromResId)
        binding.rlSound.performClick()
        assertFalse(prefs.getBoolean("KEY_SoundBrokenScreen", true))
        assertEquals(R.drawable.ic_sw_unselect, shadowOf(binding.ivSound.drawable).createdFromResId)

        binding.rlVibration.performClick()
        assertTrue(prefs.getBoolean("KEY_VibBrokenScreen", false))
        assertEquals(R.drawable.ic_sw_select, shadowOf(binding.ivVibration.drawable).createdFromResId)
        // The sound icon is untouched by the vibration click, so each row keeps its own key and
        // icon.
        assertEquals(R.drawable.ic_sw_unselect, shadowOf(binding.ivSound.drawable).createdFromResId)
    }

    @Test
    fun settingsRateRowRatesOnceAndIsHiddenAfterwards() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.binding.rlRate.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The rating runs from the dialog's positive button; idling runs what that click queued
        // before the row and preferences are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, activity.binding.rlRate.visibility)
        assertTrue(prefs.getBoolean("KEY_Rated", false))
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)

        // A new screen reads KEY_Rated at setup and keeps the row hidden.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.GONE, again.binding.rlRate.visibility)
    }

    @Test
    fun settingsShareLanguagePolicyAndBackOpenTheirTargets() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val started = shadowOf(app)

        activity.binding.rlShare.performClick()
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(
            "${app.getString(R.string.app_name)}\nhttps://play.google.com/store/apps/details?id=${app.packageName}",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )

        activity.binding.rlLanguage.performClick()
        val language = started.nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        // With true as the default, this passes only if the extra is written as false, not if it
        // is missing.
        assertFalse(language.getBooleanExtra("from_splash", true))

        activity.binding.rlPolicy.performClick()
        assertEquals(Intent.ACTION_VIEW, started.nextStartedActivity.action)

        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
