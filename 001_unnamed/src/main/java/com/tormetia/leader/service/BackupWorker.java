/*
 * Schedules and runs a once-a-day background backup of the signed-in user's data through
 * WorkManager, under the unique work name "backup". schedule enqueues or cancels that work based
 * on the caller's flag and on whether a non-anonymous Firebase user exists. isScheduled reads back
 * the work's state, and doWork runs once per period, skipping recent backups and handing the
 * upload to Backup.
 */
package com.tormetia.leader.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.StorageMetadata;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.utils.Backup;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BackupWorker extends Worker {

    public BackupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static boolean isScheduled(Context context) {
        // Blocks until the future has a result; any failure is logged and then treated as not
        // scheduled.
        ListenableFuture<List<WorkInfo>> workInfo = WorkManager.getInstance(context).getWorkInfosForUniqueWork("backup");

        WorkInfo wi = null;
        try {
            if (workInfo.get() != null && workInfo.get().size() > 0) {
                wi = workInfo.get().get(0);
            }
        } catch (Exception ex) {
            Analytics.logException(context, ex);
        }

        if (wi == null) {
            return false;
        }
        // Any state other than CANCELLED, such as ENQUEUED or RUNNING, counts as scheduled.
        return wi.getState() != WorkInfo.State.CANCELLED;
    }

    public static void schedule(Context context, boolean schedule) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Without a non-anonymous user there is nothing to back up, so even a request to enable
        // only cancels existing work.
        if (!schedule || user == null || user.isAnonymous()) {
            WorkManager.getInstance(context).cancelUniqueWork("backup");
        } else {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(Prefs.getBackupTransferNetwork(context) == Prefs.TransferPreference.WIFI_ONLY ? NetworkType.UNMETERED : NetworkType.CONNECTED)
                    .build();
            // REPLACE swaps out any existing request, so a changed network constraint takes
            // effect, and the ten-minute initial delay means a fresh enable does not upload at
            // once.
            PeriodicWorkRequest backupRequest = new PeriodicWorkRequest.Builder(BackupWorker.class, 1, TimeUnit.DAYS)
                    .setConstraints(constraints)
                    .setInitialDelay(10, TimeUnit.MINUTES)
                    .build();
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("backup", ExistingPeriodicWorkPolicy.REPLACE, backupRequest);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // If the user signed out after scheduling, the run ends as success without uploading.
        if (user == null || user.isAnonymous()) {
            return Result.success();
        }

        // skip if the last backup is younger than 20 hours
        StorageMetadata metadata = Backup.getBackupMetadata(getApplicationContext(), user, null);
        // The window is 20 * 60 * 60 * 1000L = 72,000,000 ms, four hours shorter than the one-day
        // period, so a run that comes a little early still backs up once 20 hours have passed.
        if (metadata != null && (new Date().getTime() - metadata.getCreationTimeMillis()) < (20 * 60 * 60 * 1000L)) {
            return Result.retry();
        }

        // With a null callback the return value is the outcome: a non-null value means the backup
        // failed, and the run is retried.
        if (Backup.backup(getApplicationContext(), user, null) != null) {
            return Result.retry();
        } else {
            return Result.success();
        }
    }
}
