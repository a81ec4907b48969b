/*
 * Base application that starts the ad SDK, loads Firebase Remote Config and manages reminder
 * notifications around the app's foreground and background transitions. onCreate applies the
 * fetched config values and then registers this object with ProcessLifecycleOwner and as the
 * activity-lifecycle callback. The activity callbacks keep currentActivity up to date, and onPause
 * reads it when the whole app goes to the background. onPause may then show or schedule a
 * recent-app notification, a 30-minute JobScheduler job and a five-minute WorkManager reminder.
 * onStart cancels those pending reminders when the app returns to the foreground, so they only
 * fire while the user is away.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.nlbn.ads.notification.NotificationAttribute;
import com.nlbn.ads.notification.NotificationConfig;
import com.nlbn.ads.notification.NotificationHelper;
import com.nlbn.ads.notification.SpecialRecentActivity;
import com.nlbn.ads.worker.After30MinJobService;
import com.nlbn.ads.worker.After5MinWorker;
import com.nlbn.ads.worker.FileObserverWorker;
import com.nlbn.ads.worker.RecentJobService;
import com.zenbevex.bomb.broken.screen.crack.prank.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class AdsApplication extends Application implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Fixed JobScheduler ids are used both to schedule and to cancel, so each reminder kind has at
     * most one pending job at a time.
     */
    public final int after30MinJobId = 3004;
    public final int recentJobId = 3006;

    /**
     * Set only in onActivityStarted and onActivityResumed and never reset in this class, so
     * onPause sees the most recent activity that came to the foreground.
     */
    public Activity currentActivity;
    /**
     * Holds the last observer created by scheduleAfter5MinWorker; that observer detaches itself
     * after its first callback.
     */
    public Observer<List<WorkInfo>> after5MinObserver;

    public abstract List<String> getListTestDeviceId();

    public abstract String getKeyRemoteIntervalShowInterstitial();

    public abstract boolean enableAdsResume();

    public abstract Boolean buildDebug();

    public abstract String getResumeAdId();

    /**
     * With the default false, onCreate takes the resume ad id from getResumeAdId instead of the
     * remote key.
     */
    public boolean enableRemoteAdsResume() {
        return false;
    }

    public String getKeyRemoteAdsResume() {
        return "";
    }

    public int getVersionCode() {
        return 100;
    }

    public boolean enableAdjustTracking() {
        return false;
    }

    public String getAdjustToken() {
        return null;
    }

    public OnAdjustAttributionChangedListener getAdjustAttributionChangedListener() {
        return null;
    }

    public void logRevenueAdjustWithCustomEvent(double revenue, String currency) {
    }

    public void logRevenueAppsflyerWithCustomEvent(double revenue, String currency) {
    }

    /**
     * XML resource passed to setDefaultsAsync, supplying values until a fetch succeeds.
     */
    public int getDefaultsAsyncFirebase() {
        return R.xml.remote_config_defaults;
    }

    /**
     * Minimum fetch interval in seconds for Remote Config; the default lets a new fetch happen at
     * most every 30 seconds.
     */
    public long getMinimumFetch() {
        return 30;
    }

    /**
     * Launch intent of this package, used as the tap action for notifications; it is null when the
     * package has no launcher activity.
     */
    @Nullable
    public Intent getIntentOpenNotification() {
        return getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(getApplicationContext().getPackageName());
    }

    /**
     * The observer is attached on the main thread, as observeForever requires. LiveData hands it
     * the current value at once, so the REPLACE enqueue runs almost immediately. Any earlier
     * pending request is dropped, so the five minutes count from the latest background transition.
     */
    public final void scheduleAfter5MinWorker() {
        WorkManager workManager = WorkManager.getInstance(getApplicationContext());
        LiveData<List<WorkInfo>> workInfos = workManager.getWorkInfosForUniqueWorkLiveData("handle_after_5min_worker");
        Observer<List<WorkInfo>> observer = new Observer<List<WorkInfo>>() {
            @Override
            public void onChanged(List<WorkInfo> list) {
                // Runs once: it detaches itself, then (re)starts the five-minute reminder from now.
                workInfos.removeObserver(this);
                workManager.enqueueUniqueWork("handle_after_5min_worker", ExistingWorkPolicy.REPLACE,
                        new OneTimeWorkRequest.Builder(After5MinWorker.class).setInitialDelay(5, TimeUnit.MINUTES).build());
            }
        };
        // The observer is kept in after5MinObserver until it has run.
        workInfos.observeForever(after5MinObserver = observer);

    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Admob.getInstance().clearCompositeDisposable();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Nothing can be matched until at least one activity has started.
        if (currentActivity == null) return;
        Admob ads = Admob.getInstance();
        NotificationHelper notificationHelper = NotificationHelper.getInstance();
        NotificationConfig notificationConfig = notificationHelper.getNotificationConfig();
        // Reminders are scheduled only when full ads are loaded and a notification config exists.
        if (ads.isLoadFullAds() && notificationConfig != null) {
            List<Class> disableRecentNotificationActivityList = ads.getDisableRecentNotificationActivityList();
            // Activities in the disable list skip only the recent notification; the 30-minute and
            // five-minute reminders below are still scheduled for them.
            boolean isSpecialActivity = disableRecentNotificationActivityList != null
                    && disableRecentNotificationActivityList.contains(currentActivity.getClass());

            if (!isSpecialActivity) {
                List<SpecialRecentActivity> specialRecentActivityList = notificationConfig.getSpecialRecentActivity();
                Context context = getApplicationContext();

                if (specialRecentActivityList != null && !specialRecentActivityList.isEmpty()) {
                    // Matching is by substring of the simple class name, e.g. a "Main" screen name
                    // matches "MainActivity" and also "MainSettingsActivity".
                    boolean isSpecialFromActivity = containsClassName(specialRecentActivityList, currentActivity);

                    if (isSpecialFromActivity) {
                        // Uses the same test as containsClassName, so the first matching entry is
                        // found here and its title, content and delay drive the job.
                        SpecialRecentActivity matchedActivity = findMatchedToActivity(specialRecentActivityList, currentActivity);

                        JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);

                        // Any earlier recent job is removed first, so only this activity's message
                        // remains pending.
                        if (isJobScheduled(getApplicationContext(), recentJobId)) {
                            jobScheduler.cancel(recentJobId);
                        }

                        PersistableBundle extras = new PersistableBundle();
                        extras.putString("title", matchedActivity.getTitle());
                        extras.putString("content", matchedActivity.getContent());

                        ComponentName componentName = new ComponentName(getApplicationContext(), RecentJobService.class);
                        JobInfo jobInfo = new JobInfo.Builder(recentJobId, componentName)
                                .setExtras(extras)
                                .setMinimumLatency(matchedActivity.getDelay() * 1000L)
                                .build();

                        jobScheduler.schedule(jobInfo);
                    } else {
                        // Without a recent config the notification is always shown; otherwise only on matching targets
                        NotificationAttribute recent = notificationConfig.getRecent();
                        if (recent == null || containsActivityMatchFromActivity(recent, currentActivity)) {
                            notificationHelper.showRecentAppNotification(context, getIntentOpenNotification());
                        }
                    }
                } else {
                    // With no special-activity list, the recent notification is shown at once for
                    // any activity not in the disable list.
                    notificationHelper.showRecentAppNotification(context, getIntentOpenNotification());
                }
            }

            // The job fires no sooner than 30 × 60 × 1000 = 1,800,000 ms after the app leaves the
            // foreground.
            if (notificationConfig.getAfter30min() != null && notificationConfig.getAfter30min().getEnableNotification()) {
                JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);

                if (isJobScheduled(getApplicationContext(), after30MinJobId)) {
                    jobScheduler.cancel(after30MinJobId);
                }

                ComponentName componentName = new ComponentName(getApplicationContext(), After30MinJobService.class);
                JobInfo jobInfo = new JobInfo.Builder(after30MinJobId, componentName)
                        .setMinimumLatency(30 * 60 * 1000)
                        .build();

                jobScheduler.schedule(jobInfo);
            }

            if (notificationConfig.getAfter5min() != null && notificationConfig.getAfter5min().getEnableNotification()) {
                scheduleAfter5MinWorker();
            }
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Returning to the foreground cancels both pending jobs and the five-minute work, so none
        // of these reminders appear while the app is in use.
        JobScheduler jobScheduler = (JobScheduler) getApplicationContext()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (isJobScheduled(getApplicationContext(), after30MinJobId)) {
            jobScheduler.cancel(after30MinJobId);
        }

        if (isJobScheduled(getApplicationContext(), recentJobId)) {
            jobScheduler.cancel(recentJobId);
        }


        WorkManager workManager = WorkManager.getInstance(getApplicationContext());
        workManager.cancelUniqueWork("handle_after_5min_worker");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initAdmob so the ad setup can read the debug flag.
        AppUtil.BUILD_DEBUG = buildDebug();
        Log.i("Application", " run debug: " + AppUtil.BUILD_DEBUG);
        Admob.getInstance().initAdmob(this, getListTestDeviceId());

        // Load remote config from firebase
        int defaultAsync = getDefaultsAsyncFirebase();
        long minimumFetch = getMinimumFetch();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetch)
                .build();
        // Settings and defaults are applied asynchronously before the fetch; the listener below
        // runs only when fetchAndActivate completes.
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(defaultAsync);
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // set interval show inter
                if (getKeyRemoteIntervalShowInterstitial() == null || getKeyRemoteIntervalShowInterstitial().isEmpty()) {
                    Admob.getInstance().setIntervalShowInterstitial(20);
                } else {
                    // The remote long is narrowed to int by the cast.
                    Admob.getInstance().setIntervalShowInterstitial((int) remoteConfig.getLong(getKeyRemoteIntervalShowInterstitial()));
                }
                // init id resume
                if (enableRemoteAdsResume()) {
                    // The remote resume ad id is used only when both the remote switch and resume
                    // ads are enabled; with resume ads off, no id is set on success.
                    if (enableAdsResume())
                        AppOpenManager.getInstance().setAppResumeAdId(FirebaseRemoteConfig.getInstance().getString(getKeyRemoteAdsResume()));
                } else {
                    if (enableAdsResume()) AppOpenManager.getInstance().setAppResumeAdId(getResumeAdId());
                }
                // handle new file
                NotificationHelper notificationHelper = NotificationHelper.getInstance();
                // The file-observer worker is started only after a successful fetch, and only when
                // the config enables new-file handling.
                if (notificationHelper.getNotificationConfig() != null
                        && notificationHelper.getNotificationConfig().isEnableHandleNewFile()) {
                    WorkManager workManager = WorkManager.getInstance(getApplicationContext());
                    Observer<List<WorkInfo>> observer = new Observer<List<WorkInfo>>() {
                        @Override
                        public void onChanged(List<WorkInfo> list) {
                            // Acts only when no work is recorded under the unique name; an
                            // existing entry leaves it untouched.
                            boolean isEmpty = list == null || list.isEmpty();
                            if (!isEmpty) return;

                            // If full ads are not loaded yet, the observer stays attached and
                            // checks again on the next change.
                            if (Admob.getInstance().isLoadFullAds()) {
                                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FileObserverWorker.class)
                                        .setInitialDelay(1, TimeUnit.MINUTES)
                                        .build();
                                // KEEP leaves an existing request in place, and the worker first
                                // runs one minute after enqueueing.
                                workManager.enqueueUniqueWork("handle_new_file_worker", ExistingWorkPolicy.KEEP, workRequest);
                                workManager.getWorkInfosForUniqueWorkLiveData("handle_new_file_worker").removeObserver(this);
                            }
                        }
                    };
                    workManager.getWorkInfosForUniqueWorkLiveData("handle_new_file_worker").observeForever(observer);

                }
            } else {
                // On a failed fetch the local resume id and the default interval of 20 are
                // applied; here the id is set without checking enableAdsResume.
                AppOpenManager.getInstance().setAppResumeAdId(getResumeAdId());
                Admob.getInstance().setIntervalShowInterstitial(20);
            }
        });

        // init Preference Manager
        PreferenceManager.init(this);

        // init app ads resume
        if (enableAdsResume()) {
            // AppOpenManager is initialised only when resume ads are enabled, matching the id
            // checks in the fetch listener.
            AppOpenManager.getInstance().init(this);
        }

        // init notification
        NotificationHelper.getInstance().initNotification(getIntentOpenNotification());

        if (enableAdjustTracking()) {
            // The Adjust token comes from getAdjustToken, and buildDebug is passed through as a
            // flag.
            Adjust.getInstance().init(this,getAdjustToken(),buildDebug());
        }

        ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(() -> {
        });
        executor.shutdown();
        // Both observers are registered last, after ads, preferences and notifications are set up,
        // so the lifecycle callbacks see an initialised app.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Looks up the id among all pending jobs of this app; if the scheduler service is unavailable
     * it reports false.
     */
    public boolean isJobScheduled(Context context, int jobId) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
            for (JobInfo jobInfo : pendingJobs) {
                if (jobInfo.getId() == jobId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any entry's screen name is a substring of the activity's simple class name; an empty
     * screen name matches every activity.
     */
    private boolean containsClassName(List<SpecialRecentActivity> specialActivityList, Activity currentActivity) {
        String currentClassName = currentActivity.getClass().getSimpleName();
        for (SpecialRecentActivity specialAct : specialActivityList) {
            if (currentClassName.contains(specialAct.getScreenName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry that passes the same substring test as containsClassName, or null if
     * none passes.
     */
    private SpecialRecentActivity findMatchedToActivity(List<SpecialRecentActivity> specialActivityList, Activity currentActivity) {
        String currentClassName = currentActivity.getClass().getSimpleName();
        for (SpecialRecentActivity specialAct : specialActivityList) {
            if (currentClassName.contains(specialAct.getScreenName())) {
                return specialAct;
            }
        }
        return null;
    }

    /**
     * A null attribute or a null or empty target list returns false, so onPause shows no recent
     * notification for the activity. Otherwise it is true when any target name is a substring of
     * the activity's simple class name.
     */
    private boolean containsActivityMatchFromActivity(NotificationAttribute notificationAttribute, Activity currentActivity) {
        if (notificationAttribute == null || notificationAttribute.getActivitySpecificTargets() == null || notificationAttribute.getActivitySpecificTargets().isEmpty()) {
            return false;
        }
        String currentActivityName = currentActivity.getClass().getSimpleName();
        for (String activityName : notificationAttribute.getActivitySpecificTargets()) {
            if (currentActivityName.contains(activityName)) {
                return true;
            }
        }
        return false;
    }
}
