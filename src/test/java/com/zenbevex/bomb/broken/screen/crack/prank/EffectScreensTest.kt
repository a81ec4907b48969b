/*
 * Robolectric tests of the effect screens: the broken-screen preview with its overlay service, the
 * electric list with its settings, and the fire list. The preview is built with the chosen crack
 * as an ImgBroken extra. Applying it with overlay permission shows a dialog for a second, stores
 * START_HOME, finishes the activity and starts BrokenScreenService, whose overlay window the test
 * then drives by hand. The lists are checked through AppData, which the screens fill, and through
 * the images of the laid-out rows.
 */
package com.zenbevex.bomb.broken.screen.crack.prank

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.bomb.broken.screen.crack.prank.base.service.BrokenScreenService
import com.zenbevex.bomb.broken.screen.crack.prank.ui.brokenscreen.ViewBrokenScreenActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.electricscreen.ElectricNewActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.electricscreen.SettingElectricActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.firescreen.FireNewActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.setting.SettingActivity
import ic.ImgBroken
import nc.AppData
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import p3.AdConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EffectScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads the package-named file that PrefUtils writes, so the test sees what the screens
     * stored.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    /**
     * AdConfig is a process-wide object, so the switch that the premium test turns off is put back
     * after every test.
     */
    @After
    fun defaults() {
        AdConfig.electricEnabled = true
    }

    private fun preview(): ViewBrokenScreenActivity {
        // Crack number 3 with the fire drawable. Both the title and the image asserted below come
        // from this extra.
        val intent = Intent(app, ViewBrokenScreenActivity::class.java).putExtra("posSelect", ImgBroken(3, R.drawable.ic_fire_2))
        return Robolectric.buildActivity(ViewBrokenScreenActivity::class.java, intent).setup().get()
    }

    /**
     * The resource id the ImageView's drawable was loaded from. It tells images apart without
     * comparing bitmaps.
     */
    private fun drawableOf(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    /** The list laid out on a phone-sized screen: the image of each row. */
    private fun shownImages(list: RecyclerView): List<Int> {
        // A RecyclerView has no child rows until it is measured and laid out. At 9,000 px high,
        // every row of these lists fits at once, so childCount equals the item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 9000)
        // Each row is expected to be an ImageView; a row of any other type fails the cast.
        return List(list.childCount) { shadowOf((list.getChildAt(it) as ImageView).drawable).createdFromResId }
    }

    @Test
    fun previewShowsTheCrackThenAppliesItAsAnOverlayAndCloses() {
        // Overlay permission is granted, so apply takes the success path.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = preview()
        assertEquals("Broken screen 3", activity.binding.tvTitle.text.toString())
        assertEquals(R.drawable.ic_fire_2, drawableOf(activity.binding.imgView))
        assertEquals(View.GONE, activity.binding.flWallpaperAds.visibility)

        activity.binding.tvApply.performClick()
        // The apply button hides while the dialog is up. As the next test shows, it comes back
        // only on failure.
        assertEquals(View.GONE, activity.binding.tvApply.visibility)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Moves the clock one second, so the delayed success step runs and closes the dialog.
        mainLooper.idleFor(Duration.ofSeconds(1))

        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(app.getString(R.string.string_applied_successfully), ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.getBoolean("START_HOME", false))
        assertTrue(activity.isFinishing)

        // The activity only starts the service. Here the service is created and given a start
        // command by hand so that its window can be inspected.
        val started = shadowOf(app).nextStartedService
        assertEquals(BrokenScreenService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(BrokenScreenService::class.java, started).create().startCommand(0, 1)
        // The shadow window manager lists the views currently added to it.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.get().getSystemService(WindowManager::class.java))
        val overlay = service.get().overlay!!
        assertTrue(overlay in windows.views)
        assertEquals(R.drawable.ic_fire_2, drawableOf(overlay))
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.layoutParams.width)
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, (overlay.layoutParams as WindowManager.LayoutParams).type)

        // Destroying the service takes the overlay view off the window manager.
        service.destroy()
        assertFalse(overlay in windows.views)
    }

    @Test
    fun applyWithoutOverlayPermissionFailsAndBringsApplyBack() {
        // Without permission, the same one-second delay ends in the failure toast instead.
        ShadowSettings.setCanDrawOverlays(false)
        val activity = preview()
        activity.binding.tvApply.performClick()
        mainLooper.idleFor(Duration.ofSeconds(1))

        assertEquals(app.getString(R.string.string_applied_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.binding.tvApply.visibility)
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedService)

        // Back still finishes the activity after a failed apply.
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun previewNeedsTheChosenCrack() {
        // Without the posSelect extra, setup fails with a NullPointerException.
        assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(ViewBrokenScreenActivity::class.java).setup()
        }
    }

    @Test
    fun previewBindingNamesTheMissingView() {
        val activity = preview()
        // An inflater whose layout holds only the ad container, so the binding's lookup of
        // img_view finds nothing.
        val incomplete = object : LayoutInflater(activity) {
            // Returns itself, so a cloned inflater still gives the incomplete layout.
            override fun cloneInContext(newContext: Context) = this

            override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View =
                FrameLayout(context).apply { addView(FrameLayout(context).apply { id = R.id.flWallpaperAds }) }
        }
        val error = assertThrows(NullPointerException::class.java) { activity.inflateBinding(incomplete) }
        // The message names the missing view by its full resource name.
        assertEquals("Missing required view with ID: ${app.packageName}:id/img_view", error.message)
    }

    @Test
    fun electricListShowsEightEffectsInTwoColumnsAndOpensItsSettings() {
        val activity = Robolectric.buildActivity(ElectricNewActivity::class.java).setup().get()
        val list = activity.binding.rclListElectric
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        // The expected ids are looked up by name, ic_electric_1 to ic_electric_8, so the rows must
        // show them in that order.
        assertEquals((1..8).map { app.resources.getIdentifier("ic_electric_$it", "drawable", app.packageName) }, shownImages(list))

        activity.binding.ivSetting.performClick()
        assertEquals(SettingElectricActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun premiumSlotNeedsPremiumAndTheSwitchAndSpansBothColumns() {
        // Premium is set, so the switch alone decides whether the premium slot is added.
        prefs.edit().putBoolean("KEY_Premium", true).commit()
        AdConfig.electricEnabled = false
        // This build fills AppData.electricList. With the switch off it holds no entry with id 99.
        Robolectric.buildActivity(ElectricNewActivity::class.java).setup()
        assertFalse(AppData.electricList.any { it.id == 99 })

        AdConfig.electricEnabled = true
        // After three builds the list still holds nine entries, not a multiple of them, so each
        // build leaves a single copy.
        Robolectric.buildActivity(ElectricNewActivity::class.java).setup()
        val activity = Robolectric.buildActivity(ElectricNewActivity::class.java).setup().get()
        val list = activity.binding.rclListElectric
        // The premium entry, id 99, goes third, after the first two effects.
        assertEquals(listOf(1, 2, 99, 3, 4, 5, 6, 7, 8), AppData.electricList.map { it.id })
        assertEquals(9, list.adapter!!.itemCount)
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // Position 2 is the premium entry and spans both columns; the effects around it take one
        // column each.
        assertEquals(listOf(1, 1, 2, 1), (0..3).map { spans.getSpanSize(it) })
    }

    @Test
    fun electricSettingsStoreTheSoundAndTheChosenSize() {
        val activity = Robolectric.buildActivity(SettingElectricActivity::class.java).setup().get()
        val binding = activity.binding
        // Medium is shown before any change because the stored size defaults to 1.
        assertEquals(app.getString(R.string.Medium), binding.tvSize.text.toString())

        binding.rlSound.performClick()
        // The sound flag starts off; one tap stores true and switches the image to selected.
        assertTrue(prefs.getBoolean("KEY_SoundElectricScreen", false))
        assertEquals(R.drawable.ic_sw_select, drawableOf(binding.ivSound))

        binding.rlSize.performClick()
        // The radio views of the size dialog, which the activity exposes once the dialog is shown.
        val radios = activity.radioViews!!
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.drawable.ic_rd_select, drawableOf(radios.ivMedium))
        // Choosing Large stores size 2, updates the row text and leaves only the Large radio
        // selected.
        radios.ivLarge.performClick()
        assertEquals(2, prefs.getInt("KEY_SizeElectricScreen", -1))
        assertEquals(app.getString(R.string.Large), binding.tvSize.text.toString())
        assertEquals(
            listOf(R.drawable.ic_rd_unselect, R.drawable.ic_rd_unselect, R.drawable.ic_rd_select),
            listOf(radios.ivSmall, radios.ivMedium, radios.ivLarge).map { drawableOf(it) }
        )

        binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fireListShowsSevenEffectsOnceAndOpensTheSettings() {
        // The first build fills AppData.items. The second build checks the list is not filled
        // again, so it still holds seven.
        Robolectric.buildActivity(FireNewActivity::class.java).setup()
        val activity = Robolectric.buildActivity(FireNewActivity::class.java).setup().get()
        assertEquals(7, AppData.items.size)
        assertEquals(View.GONE, activity.binding.nativeAds.visibility)
        // The fire screen reuses the list id rclListElectric. Its rows show ic_fire_1 to ic_fire_7
        // in order.
        assertEquals((1..7).map { app.resources.getIdentifier("ic_fire_$it", "drawable", app.packageName) }, shownImages(activity.binding.rclListElectric))

        activity.binding.ivSetting.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
