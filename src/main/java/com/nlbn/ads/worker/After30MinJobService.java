package com.nlbn.ads.worker;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.nlbn.ads.notification.NotificationHelper;

/**
 * Posts the after-30-minutes reminder scheduled when the app left the foreground.
 */
public class After30MinJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        NotificationHelper.getInstance().showAfter30MinNotification(this);
        // false means the work is done on return, so the job is not held open.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false asks for no reschedule if the job is stopped.
        return false;
    }
}
