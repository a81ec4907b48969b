package com.nlbn.ads.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.nlbn.ads.notification.NotificationHelper;

/**
 * Worker that shows the after-five-minutes notification once per run and always reports success.
 */
public class After5MinWorker extends Worker {

    public final Context context;

    public After5MinWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        // Uses the worker's own context, so the notification is posted even if the app UI is not
        // running.
        NotificationHelper.getInstance().showAfter5MinNotification(context);
        // Returns success with no output data; a failed notification call is not retried by this
        // worker.
        return ListenableWorker.Result.success();
    }
}
