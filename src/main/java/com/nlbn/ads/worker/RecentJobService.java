package com.nlbn.ads.worker;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.nlbn.ads.notification.NotificationHelper;

/**
 * Posts the special recent reminder scheduled when the app left the foreground.
 */
public class RecentJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // title and content come from the job's extras. A missing key gives null.
        NotificationHelper.getInstance().showRecentSpecial(this,
                params.getExtras().getString("title"), params.getExtras().getString("content"));
        // false: the work is finished before the method returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
