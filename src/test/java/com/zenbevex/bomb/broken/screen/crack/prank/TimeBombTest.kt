/*
 * Checks the time-bomb list and the single-bomb screen under Robolectric. bombList records each
 * list controller so the @After step can destroy those still alive and put AdState's static
 * switches back to their defaults. Clicking a row starts the bomb screen with the chosen TimeBomb
 * as a serializable extra; openedBomb pops that start and reads the bomb back, and bombScreen
 * builds the screen from such a bomb. Countdown and sound checks advance the main looper's clock
 * instead of waiting.
 */
package com.zenbevex.bomb.broken.screen.crack.prank

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ads.AdState
import com.zenbevex.bomb.broken.screen.crack.prank.ui.timebomb.TimeBombActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.timebomb.ViewTimeBombNewActivity
import ic.TimeBomb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimeBombTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    /** Lists this test opened: their rate receivers stay registered until destroyed. */
    private val lists = mutableListOf<ActivityController<TimeBombActivity>>()

    private fun bombList() = Robolectric.buildActivity(TimeBombActivity::class.java).setup().also { lists += it }

    @After
    fun defaults() {
        // Skips lists a test already destroyed itself, as the rate-prompt test does.
        lists.filterNot { it.get().isDestroyed }.forEach { it.destroy() }
        // Static fields outlive the test, so values set here would otherwise reach later tests.
        AdState.enabled = true
        AdState.nativeEnabled = true
        AdState.lastShown = 0L
    }

    /** The bomb the list opened, as the time-bomb screen got it. */
    private fun openedBomb(): TimeBomb {
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ViewTimeBombNewActivity::class.java.name, next.component!!.className)
        @Suppress("DEPRECATION")
        return next.getSerializableExtra("timeBomb") as TimeBomb
    }

    private fun bombScreen(bomb: TimeBomb) = Robolectric.buildActivity(
        ViewTimeBombNewActivity::class.java, Intent(app, ViewTimeBombNewActivity::class.java).putExtra("timeBomb", bomb)
    ).setup()

    private fun drawableOf(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    @Test
    fun eachBombOfTheListOpensItsOwnScreenAfterTheInterstitialStep() {
        val list = bombList().get()
        val rows = with(list.binding) { listOf(rlBom1, rlBom2, rlBom3, rlBom4, rlBom5, rlBom6) }
        rows.forEachIndexed { index, row ->
            row.performClick()
            // openedBomb pops each start right after its click, keeping started screens aligned
            // with rows; the third row, index 2, must show img_view_bomb_3 and
            // time_bomb_titles[2].
            val screen = bombScreen(openedBomb()).get()
            assertEquals(app.resources.getIdentifier("img_view_bomb_${index + 1}", "drawable", app.packageName), drawableOf(screen.binding.imgView))
            assertEquals(app.resources.getStringArray(R.array.time_bomb_titles)[index], screen.binding.tvTitle.text.toString())
        }
        list.binding.ivBack.performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun recentOrDisabledInterstitialOpensTheBombDirectly() {
        val list = bombList().get()
        // A last interstitial at the current time counts as recent; the second case clears it and
        // turns interstitials off instead, and both open the bomb directly.
        AdState.lastShown = System.currentTimeMillis()
        list.binding.rlBom2.performClick()
        assertEquals(app.getString(R.string.bomb_2), openedBomb().title)

        AdState.lastShown = 0L
        AdState.enabled = false
        list.binding.rlBom4.performClick()
        assertEquals(app.getString(R.string.bomb_4), openedBomb().title)
    }

    @Test
    fun withoutNativeAdsRowSevenStandsInForBombSix() {
        // Set before the list is built, so setup lays it out without native ads: row six and its
        // native slot hide and row seven opens bomb six instead.
        AdState.nativeEnabled = false
        val list = bombList().get()
        with(list.binding) {
            assertEquals(View.GONE, rlBom6.visibility)
            assertEquals(View.GONE, rlNative1.visibility)
            assertEquals(View.VISIBLE, rlBom7.visibility)
            rlBom7.performClick()
        }
        assertEquals(app.getString(R.string.bomb_6), openedBomb().title)

        AdState.nativeEnabled = true
        val withAds = bombList().get()
        assertEquals(View.VISIBLE, withAds.binding.rlBom6.visibility)
        assertEquals(View.GONE, withAds.binding.rlBom7.visibility)
    }

    @Test
    fun ratePromptOnTheSecondFourthAndSixthBombUntilRated() {
        val list = bombList()
        val broadcasts = LocalBroadcastManager.getInstance(app)
        // LocalBroadcastManager delivers through the main looper, so each send is idled before
        // dialogs are counted.
        val askForRate = {
            broadcasts.sendBroadcast(Intent("show_rate"))
            mainLooper.idle()
        }
        // A send counts as a prompt if the shown-dialog count grew; sends 2, 4 and 6 do, and 1, 3,
        // 5 and 7 do not.
        val prompts = (1..7).filter {
            val before = ShadowDialog.getShownDialogs().size
            askForRate()
            ShadowDialog.getShownDialogs().size > before
        }
        assertEquals(listOf(2, 4, 6), prompts)

        // Rating through the last prompt stops later prompts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val shown = ShadowDialog.getShownDialogs().size
        repeat(2) { askForRate() }
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        list.destroy()
        // Once the list is destroyed its receiver is gone, so another send leaves the stored count
        // unchanged.
        val count = app.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("countsbomb", 1)
        askForRate()
        assertEquals(count, app.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("countsbomb", 1))
    }

    @Test
    fun timerStepsBySecondsAndNeverGoesBelowOne() {
        val screen = bombScreen(TimeBomb(7, "Classic Bomb")).get()
        val time = screen.binding.tvTime
        // This bomb starts at 00:15 with the native slot hidden; one plus gives 16, and twenty
        // minus clicks would reach −4 but stop at 1, so the last five do nothing.
        assertEquals("00:15", time.text.toString())
        assertEquals(View.GONE, screen.binding.rlNative.visibility)
        screen.binding.imgPlus.performClick()
        assertEquals("00:16", time.text.toString())
        repeat(20) { screen.binding.imgMinus.performClick() }
        assertEquals("00:01", time.text.toString())
    }

    @Test
    fun playCountsDownWithTicksThenTheBlastShowsTheCrackedGlass() {
        // Gives every sound source a 60 s length and no preparation delay, so the tick and alarm
        // players can start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val screen = bombScreen(TimeBomb(7, "Classic Bomb")).get()
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        screen.binding.imgPlay.performClick()
        // the first tick comes after the 200 ms press animation
        mainLooper.idleFor(Duration.ofMillis(1500))
        // 1.5 s covers the press animation and one tick: 15 drops to 14, with a 100 ms vibration
        // and the tick sound playing.
        assertEquals("00:14", screen.binding.tvTime.text.toString())
        assertEquals(100L, vibrator.milliseconds)
        assertTrue(screen.tickPlayer!!.isPlaying)
        assertEquals(View.GONE, screen.binding.ivGlassCrash.visibility)

        // Fourteen more seconds, 15.5 s since the press, take the count to zero: the crack shows,
        // a 1000 ms vibration runs and the alarm plays.
        mainLooper.idleFor(Duration.ofSeconds(14))
        assertEquals(View.VISIBLE, screen.binding.ivGlassCrash.visibility)
        assertEquals(1000L, vibrator.milliseconds)
        assertTrue(screen.alarmPlayer!!.isPlaying)

        screen.binding.ivGlassCrash.performClick()
        assertEquals(View.GONE, screen.binding.ivGlassCrash.visibility)
    }

    @Test
    fun helpShowsItsTextAndBackLeavesAskingForTheRatePrompt() {
        val screen = bombScreen(TimeBomb(9, "Grenade")).get()
        screen.binding.ivHelp.performClick()
        assertEquals(app.getString(R.string.time_bomb_help), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        var rateAsked = false
        // The test's own receiver records the show_rate broadcast that leaving sends; idling after
        // back delivers it.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                rateAsked = true
            }
        }, IntentFilter("show_rate"))
        screen.binding.ivBack.performClick()
        mainLooper.idle()
        assertTrue(screen.isFinishing)
        assertTrue(rateAsked)
    }

    @Test
    fun bombScreenNeedsABombAndReleasesEverythingOnDestroy() {
        assertThrows(NullPointerException::class.java) { Robolectric.buildActivity(ViewTimeBombNewActivity::class.java).setup() }

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val controller = bombScreen(TimeBomb(7, "Classic Bomb"))
        controller.get().binding.imgPlay.performClick()
        // Destroyed mid-countdown: the timer and players are cleared and the vibrator cancelled,
        // and 20 more seconds never show the crack.
        controller.pause().stop().destroy()
        with(controller.get()) {
            assertNull(countDownTimer)
            assertNull(tickPlayer)
            assertNull(alarmPlayer)
        }
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isCancelled)
        mainLooper.idleFor(Duration.ofSeconds(20))
        assertFalse(controller.get().binding.ivGlassCrash.visibility == View.VISIBLE)
    }
}
