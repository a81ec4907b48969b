/*
 * Robolectric tests of the Application: its dependency component, the remote-config defaults and
 * server values, the launch intent given to the notification helper, and the two loading dialogs
 * from the ads library. The first test runs onCreate a second time with a server file named by a
 * system property. The After method clears that property so it does not carry into other tests.
 */
package com.zenbevex.bomb.broken.screen.crack.prank

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nlbn.ads.dialog.LoadingAdsDialog
import com.nlbn.ads.dialog.ResumeLoadingDialog
import com.nlbn.ads.notification.NotificationHelperImpl
import com.zenbevex.bomb.broken.screen.crack.prank.ui.language.LanguageActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.splash.SplashActivity
import component.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApplicationTest {
    /**
     * Cast to the app's Application type to reach componentManager and onCreate.
     */
    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun noServer() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY)
    }

    @Test
    fun startCreatesTheComponentOnceActivatesRemoteConfigAndKeepsTheLauncherIntent() {
        // Read before the second onCreate, so that assertSame can show the restart keeps the same
        // component instead of building a new one.
        val component = app.componentManager.component
        assertTrue(component is AppComponent)
        val config = FirebaseRemoteConfig.getInstance()
        // These are the values before any server file is served: the config's own defaults.
        assertFalse(config.getBoolean("force_update"))
        assertEquals(20L, config.getLong("interval_show_interstitial"))
        assertEquals(
            SplashActivity::class.java.name,
            NotificationHelperImpl.getInstance().launchIntent.component!!.className
        )

        // The file overrides only the interval, which changes from 20 to 30. force_update keeps
        // its default of false afterwards.
        val server = File.createTempFile("remote", ".json")
        server.writeText("""{"interval_show_interstitial": 30}""")
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, server.path)
        app.onCreate()
        // Lets the main-thread tasks posted during onCreate finish before the config is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(component, app.componentManager.component)
        assertEquals(30L, config.getLong("interval_show_interstitial"))
        assertFalse(config.getBoolean("force_update"))
    }

    @Test
    fun eachLoadingDialogShowsItsOwnLayout() {
        // A set-up activity gives the dialogs a window to show in.
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val loading = LoadingAdsDialog(activity).apply { show() }
        val resume = ResumeLoadingDialog(activity).apply { show() }
        // innerText joins the text of every view in the dialog, so each dialog must show its own
        // message and nothing more.
        assertEquals(app.getString(R.string.loading_ads), shadowOf(loading.window!!.decorView).innerText().trim())
        assertEquals(app.getString(R.string.welcome_back), shadowOf(resume.window!!.decorView).innerText().trim())
    }
}
