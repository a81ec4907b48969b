package com.nlbn.ads.worker;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import channels.NotificationChannels;

import com.zenbevex.bomb.broken.screen.crack.prank.R;

/**
 * Long-running worker that keeps a recursive observer on external storage for as long as the work
 * is not stopped.
 */
public class FileObserverWorker extends Worker {
    public final Context context;
    public RecursiveFileObserver observer;

    public FileObserverWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Builds a notification on the file observer channel; on API 26 and up the channel must exist
     * before the builder is used.
     */
    public final void showMonitoringNotification() {
        NotificationManager systemService = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            systemService.createNotificationChannel(NotificationChannels.createFileObserverChannel());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "FileObserverChannel");
        builder.setContentTitle("Monitoring Files");
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setContentText("Resume your reading where you left off!");
        builder.build();
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        try {
            showMonitoringNotification();
            // The observer's listener carries this worker, so events can reach the worker's
            // context.
            observer = new RecursiveFileObserver(Environment.getExternalStorageDirectory().getAbsolutePath(), new FileEventListener(this));
            observer.startWatching();
            // Polls every 10 seconds until the work is stopped; the thread stays busy for the
            // whole life of the work.
            while (!isStopped()) {
                Thread.sleep(10000);
            }
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            return ListenableWorker.Result.failure();
        } finally {
            // Runs on success, failure and interruption, so the observers are always released when
            // the loop ends.
            observer.stopWatching();
        }
    }

    @Override
    public final void onStopped() {
        // May run while doWork is still looping; the null check covers a stop that arrives before
        // the observer is created.
        super.onStopped();
        if (observer != null) {
            observer.stopWatching();
        }
    }
}
