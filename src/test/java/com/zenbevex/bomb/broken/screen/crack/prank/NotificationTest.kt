/*
 * Tests the ads library's notifications end to end from JSON served through a temp file. The
 * companion writes notification_config sections to the file and points FirebaseRemoteConfig at it
 * for the whole class. Before each test the file is served again and fetched. Leaving the app is
 * simulated either by a full activity lifecycle or by calling the Application's onPause with a
 * current activity set. Results are read as posted notifications by id, JobScheduler jobs by id
 * and WorkManager unique work by name. Each test gets a fresh WorkManager.
 */
package com.zenbevex.bomb.broken.screen.crack.prank

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nlbn.ads.notification.NotificationHelper
import com.nlbn.ads.util.Admob
import com.nlbn.ads.worker.After30MinJobService
import com.nlbn.ads.worker.FileEventListener
import com.nlbn.ads.worker.FileObserverWorker
import com.nlbn.ads.worker.RecentJobService
import com.nlbn.ads.worker.RecursiveFileObserver
import com.zenbevex.bomb.broken.screen.crack.prank.ui.firescreen.FireNewActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.language.LanguageActivity
import com.zenbevex.bomb.broken.screen.crack.prank.ui.setting.SettingActivity
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The notifications, from the remote-config replacement's server file through the app's own
 * wiring: the Application, ProcessLifecycleOwner, JobScheduler and WorkManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.work"])
class NotificationTest {
    /**
     * Cast to the app's Application so tests can set currentActivity and call onCreate and onPause
     * on it.
     */
    private val app = RuntimeEnvironment.getApplication() as Application
    private val mainLooper get() = shadowOf(Looper.getMainLooper())
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val jobs get() = app.getSystemService(JobScheduler::class.java)

    companion object {
        // One temp file shared by all tests. serve rewrites it, and each fetchAndActivate reads it
        // again.
        private val server: File = File.createTempFile("remote", ".json")
        // Settings for the recent notification: enabled, with a title, content and its target
        // screens, here only Language.
        private const val RECENT = """"recent": {"enable_notification": true, "title": "Come back", "content": "Your screen waits", "activity_specific_targets": ["Language"]}"""
        // A screen with its own reminder. Leaving Setting schedules a job carrying this title and
        // content after a delay of 30 seconds.
        private const val SPECIAL = """"special_config_recent": [{"screen_name": "Setting", "title": "Settings saved", "content": "Try them", "delay": 30}]"""
        private const val LATER = """"after_5min": {"enable_notification": true, "title": "Five minutes", "content": "Still there?"},
            "after_30min": {"enable_notification": true, "title": "Half an hour", "content": "Another prank?"}"""
        // Both file sections have empty content, so their notifications are checked by title only.
        private const val FILES = """"new_file_downloaded": {"enable_notification": true, "title": "New file", "content": "", "button_text": "Open"},
            "screen_shot": {"enable_notification": true, "title": "New screenshot", "content": "", "button_text": "Crack it"}"""

        fun serve(vararg sections: String) {
            // Wraps the sections in braces and stores the result as one string value, so
            // notification_config reaches the config as JSON text. For example, serve(RECENT)
            // writes {"notification_config":"{\"recent\": ...}"}.
            server.writeText(JSONObject().put("notification_config", sections.joinToString(",", "{", "}")).toString())
        }

        @BeforeClass
        @JvmStatic
        fun startWithServer() {
            // The file gets its full content before the property names it, so the config never
            // finds it empty.
            serve(RECENT, SPECIAL, LATER, FILES)
            System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, server.path)
        }

        @AfterClass
        @JvmStatic
        fun noServer() {
            System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY)
        }
    }

    @Before
    fun freshWorkManagerAndProcessLifecycle() {
        val config = app.workManagerConfiguration
        // A new WorkManagerImpl for each test, so unique work left by an earlier test does not
        // show up in uniqueWork.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        // Sets up ProcessLifecycleOwner for this test's application; leaveFrom relies on it.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // Serves everything again because some tests serve fewer sections. Idling afterwards lets
        // the fetched values become active before the test runs.
        serve(RECENT, SPECIAL, LATER, FILES)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        mainLooper.idle()
    }

    @After
    fun detach() {
        // Stops the app from observing the shared process lifecycle. It then lets any pending 700
        // ms report run out before the next test.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(app)
        mainLooper.idleFor(Duration.ofMillis(700))
        // This list lives in a singleton and would otherwise carry into later tests.
        Admob.getInstance().disableRecentNotificationActivityList.clear()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Allows ten seconds of real time because WorkManager runs on its own threads. The main
        // looper is idled on each try so that results posted to it are delivered.
        val deadline = System.nanoTime() + 10_000_000_000L
        while (!condition()) {
            check(System.nanoTime() < deadline) { "timed out" }
            Thread.sleep(5)
            mainLooper.idle()
        }
    }

    private fun uniqueWork(name: String): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    /** Opens the screen, then leaves the app from it (ProcessLifecycleOwner reports 700 ms later). */
    private fun leaveFrom(screen: Class<out Activity>) {
        val controller = Robolectric.buildActivity(screen).setup().pause().stop()
        mainLooper.idleFor(Duration.ofMillis(700))
        controller.destroy()
    }

    /** The rules of leaving, without the lifecycle: the app is left from this screen. */
    private fun pauseOn(screen: Class<out Activity>) {
        // Built but not started, so no lifecycle event reaches ProcessLifecycleOwner; onPause is
        // called directly instead.
        app.currentActivity = Robolectric.buildActivity(screen).get()
        app.onPause(ProcessLifecycleOwner.get())
    }

    private fun posted(id: Int): Notification? = notifications.getNotification(id)

    private fun title(id: Int) = shadowOf(posted(id)).contentTitle.toString()

    private fun openedFrom(id: Int) = shadowOf(posted(id)!!.contentIntent).savedIntent

    /**
     * The new-file notification uses a RemoteViews layout, so its title is read by applying that
     * layout into a throwaway FrameLayout.
     */
    private fun newFileTitle(): String =
        posted(545)!!.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_title).text.toString()

    private fun runJob(service: Class<out JobService>, id: Int) {
        // Uses the pending job's id and extras, so the job sees the title and content that were
        // stored when it was scheduled. onStartJob is called directly instead of waiting for the
        // scheduler.
        val params = JobParameters(null, null, id, jobs.getPendingJob(id)!!.extras, null, null, 0, false, false, false, null, null, null)
        Robolectric.buildService(service).create().get().onStartJob(params)
    }

    private fun fileObserver(): RecursiveFileObserver {
        // A one-thread executor backs the worker parameters. The progress and foreground updaters
        // return new, unset futures.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
        // Watches /sdcard and hands events to the worker's listener, so tests can feed events by
        // calling onEvent directly.
        return RecursiveFileObserver("/sdcard", FileEventListener(FileObserverWorker(app, params)))
    }

    @Test
    fun leavingATargetScreenPostsTheRecentNotification() {
        // Language is a target screen, so leaving it posts the recent notification straight away,
        // under id 544 on its own channel.
        leaveFrom(LanguageActivity::class.java)
        assertEquals("Come back", title(544))
        assertEquals("Your screen waits", shadowOf(posted(544)).contentText.toString())
        assertEquals("recent_notification_channel", posted(544)!!.channelId)
    }

    @Test
    fun leavingASpecialScreenSchedulesItsReminderWhichTheJobPosts() {
        // Setting is a special screen. Instead of an immediate notification it gets job 3006, due
        // 30 s later and carrying the special title.
        leaveFrom(SettingActivity::class.java)
        assertNull(posted(544))
        val job = jobs.getPendingJob(3006)!!
        assertEquals(30_000L, job.minLatencyMillis)
        assertEquals("Settings saved", job.extras.getString("title"))

        // When the job runs, it posts under the same id as the recent notification.
        runJob(RecentJobService::class.java, 3006)
        assertEquals("Settings saved", title(544))
        assertEquals("Try them", shadowOf(posted(544)).contentText.toString())
    }

    @Test
    fun leavingSchedulesTheAfter30MinJobWhichPostsItsNotification() {
        leaveFrom(LanguageActivity::class.java)
        // Leaving schedules job 3004 with a 30-minute delay: 30 * 60,000 ms = 1,800,000 ms.
        assertEquals(30 * 60_000L, jobs.getPendingJob(3004)!!.minLatencyMillis)
        runJob(After30MinJobService::class.java, 3004)
        assertEquals("Half an hour", title(547))
    }

    @Test
    fun leavingEnqueuesTheAfter5MinWorkerWhichPostsAfterFiveMinutes() {
        leaveFrom(LanguageActivity::class.java)
        // The work is enqueued on WorkManager's threads, so the test waits for it before moving
        // the clock.
        waitUntil { uniqueWork("handle_after_5min_worker").singleOrNull()?.state == WorkInfo.State.ENQUEUED }

        // Nothing is posted at four minutes. One more minute reaches the five-minute mark, and the
        // worker then succeeds and posts under id 546.
        mainLooper.idleFor(Duration.ofMinutes(4))
        assertNull(posted(546))
        mainLooper.idleFor(Duration.ofMinutes(1))
        waitUntil { uniqueWork("handle_after_5min_worker").single().state == WorkInfo.State.SUCCEEDED }
        assertEquals("Five minutes", title(546))
    }

    @Test
    fun comingBackCancelsEveryPendingReminder() {
        // Leaving Setting creates all three reminders: the 5-minute work and jobs 3004 and 3006.
        leaveFrom(SettingActivity::class.java)
        waitUntil { uniqueWork("handle_after_5min_worker").isNotEmpty() }
        assertNotNull(jobs.getPendingJob(3004))
        assertNotNull(jobs.getPendingJob(3006))

        // The full lifecycle of another screen brings the app back to the foreground, which clears
        // every job and cancels the work. Its stop would be reported only after the 700 ms delay,
        // which is not idled here.
        Robolectric.buildActivity(LanguageActivity::class.java).setup().pause().stop().destroy()
        assertTrue(jobs.allPendingJobs.isEmpty())
        waitUntil { uniqueWork("handle_after_5min_worker").single().state == WorkInfo.State.CANCELLED }
    }

    @Test
    fun startUpWatchesNewFilesOnceAndPostsForANewDocument() {
        // Serves only the file sections plus the switch that turns on new-file watching.
        serve(FILES, """"enable_handle_new_file_notification": true""")
        // onCreate is called twice to check that the watcher work is enqueued only once.
        app.onCreate()
        app.onCreate()
        waitUntil { uniqueWork("handle_new_file_worker").isNotEmpty() }
        mainLooper.idle()
        assertEquals(1, uniqueWork("handle_new_file_worker").size)

        // Robolectric's storage lies under /tmp, which the watcher skips like any "tmp" path.
        val storage = Files.createTempDirectory(Paths.get(System.getProperty("user.home")), "storage")
        ShadowEnvironment.setExternalStorageDirectory(storage)
        mainLooper.idleFor(Duration.ofMinutes(1))
        waitUntil { uniqueWork("handle_new_file_worker").single().state == WorkInfo.State.RUNNING }
        val document = storage.resolve("report.pdf").toFile()
        // The file is deleted and created again on each try, since watching may begin after an
        // earlier creation. The loop ends once id 545 is posted.
        waitUntil {
            document.delete()
            document.createNewFile()
            posted(545) != null
        }
        assertEquals("New file", newFileTitle())
        assertEquals("new_file_notification_channel", posted(545)!!.channelId)
        // Stops the long-running watcher and removes the directory made under the user's home.
        WorkManager.getInstance(app).cancelUniqueWork("handle_new_file_worker")
        storage.toFile().deleteRecursively()
    }

    @Test
    fun aNewScreenshotPostsTheScreenshotNotification() {
        // An event is fed straight to the observer. A png under Pictures whose name starts with
        // Screenshot posts the screenshot notification, under the same id as a new file.
        fileObserver().onEvent(256, "/sdcard/Pictures/Screenshot_20261213.png")
        assertEquals("New screenshot", newFileTitle())
    }

    @Test
    fun newFileRulesSkipTemporaryPathsAndTellImagesFromScreenshots() {
        val observer = fileObserver()
        // None of these five posts: a name starting with .pending-, paths through a tmp or temp
        // folder, an mp3, and the pdf with event 512.
        observer.onEvent(256, "/sdcard/Download/.pending-1-report.pdf")
        observer.onEvent(128, "/sdcard/tmp/report.pdf")
        observer.onEvent(256, "/sdcard/temp/photo.png")
        observer.onEvent(256, "/sdcard/Download/song.mp3")
        observer.onEvent(512, "/sdcard/Download/report.pdf")
        assertNull(posted(545))

        // A jpg under DCIM counts as a new file, while a jpeg whose name contains screenshots
        // counts as a screenshot.
        observer.onEvent(128, "/sdcard/DCIM/photo.jpg")
        assertEquals("New file", newFileTitle())
        observer.onEvent(256, "/sdcard/Pictures/screenshots.jpeg")
        assertEquals("New screenshot", newFileTitle())
    }

    @Test
    fun eachNotificationOpensTheAppFromItselfWithoutAnEarlierFile() {
        // A new file is posted first, so the later notifications can be checked for not carrying
        // its path.
        fileObserver().onEvent(256, "/sdcard/Download/report.pdf")
        pauseOn(LanguageActivity::class.java)
        // Posts the 5-minute notification directly, without WorkManager.
        NotificationHelper.getInstance().showAfter5MinNotification(app)
        // Only the new-file notification opens with the file as its data. The recent and 5-minute
        // notifications carry their source in INTENT_OPEN_NOTIFICATION_FROM.
        assertEquals("/sdcard/Download/report.pdf", openedFrom(545).data.toString())
        assertEquals("OPEN_NOTIFICATION_FROM_RECENT", openedFrom(544).getStringExtra("INTENT_OPEN_NOTIFICATION_FROM"))
        assertEquals("OPEN_NOTIFICATION_FROM_AFTER_5MIN", openedFrom(546).getStringExtra("INTENT_OPEN_NOTIFICATION_FROM"))
        assertNull(openedFrom(546).data)
    }

    @Test
    fun recentNeedsAnEnabledSectionWithTitleAndContent() {
        // Each case serves recent alone, with no special screens, so any screen would qualify.
        // Only the disabled flag, and then the null title, keep it from posting.
        serve(""""recent": {"enable_notification": false, "title": "Come back", "content": "Your screen waits"}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        pauseOn(FireNewActivity::class.java)
        assertNull(posted(544))

        serve(""""recent": {"enable_notification": true, "title": null, "content": "Your screen waits"}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        pauseOn(FireNewActivity::class.java)
        assertNull(posted(544))
    }

    @Test
    fun withSpecialScreensOnlyTargetScreensGetTheRecentNotification() {
        // With special screens configured, a screen that is neither a target nor special gets
        // neither the notification nor job 3006.
        pauseOn(FireNewActivity::class.java)
        assertNull(posted(544))
        assertNull(jobs.getPendingJob(3006))
        pauseOn(LanguageActivity::class.java)
        assertEquals("Come back", title(544))
    }

    @Test
    fun withoutSpecialScreensEveryScreenGetsTheRecentNotification() {
        // Without special_config_recent, activity_specific_targets does not limit the recent
        // notification.
        serve(RECENT)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        pauseOn(FireNewActivity::class.java)
        assertEquals("Come back", title(544))
    }

    @Test
    fun screensTheAdsLibraryDisablesGetNoRecentNotificationButTheLaterReminders() {
        // Language is a target screen, so only the ads library's list blocks its notification. Job
        // 3004 is still scheduled.
        Admob.getInstance().disableRecentNotificationActivityList.add(LanguageActivity::class.java)
        pauseOn(LanguageActivity::class.java)
        assertNull(posted(544))
        assertNotNull(jobs.getPendingJob(3004))
    }
}
