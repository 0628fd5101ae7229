/*
 * Schedules BackupWorker through WorkManager as a unique repeating job and as an on-demand
 * one-time job, both requiring a connected network. It also exposes each job's state as an Rx
 * stream mapped through SyncStatusHolder.SyncStatus.fromWorkInfos. Building an instance subscribes
 * on the IO scheduler to the periodic job's state and logs each value. The periodic job uses
 * "PERIODIC_WORK_TAG" as both tag and unique name, and the one-time job uses "SendBackupWorker".
 * The observe methods pass these same strings, so the two sides must stay in step.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.common.backup.BackupWorker
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BackupScheduler(
    private val workManager: WorkManager
) {
    fun schedulePeriodicBackup(
        daysInterval: Long = 7L,
        initialDelayMin: Long = 30L
    ) {
        Logger.log(LogCategory.BACKUP, ::getScheduleName)
        ai.sync.calls.HttpTelemetry.ErrorLogger.logDebug("BACKUP", "schedulePeriodicBackup")
        // With the defaults the backup repeats every 7 days, and the first run waits at least 30
        // minutes.
        val request: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
            BackupWorker::class.java,
            daysInterval, TimeUnit.DAYS
        )
            .setInitialDelay(initialDelayMin, TimeUnit.MINUTES)
            .addTag("PERIODIC_WORK_TAG")
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // With KEEP, an existing job under this name stays and the new request is dropped. Calling
        // again, even with a different interval, does not reset the schedule.
        workManager.enqueueUniquePeriodicWork(
            "PERIODIC_WORK_TAG",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    fun scheduleOneTimeBackup() {
        val work: OneTimeWorkRequest = OneTimeWorkRequest.Builder(BackupWorker::class.java)
            .addTag("SendBackupWorker")
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        // With REPLACE, any pending or running one-time backup under this name is cancelled, and
        // this request takes its place.
        workManager.beginUniqueWork("SendBackupWorker", ExistingWorkPolicy.REPLACE, work).enqueue()
    }

    companion object {
        fun getScheduleName(): String {
            return "schedulePeriodicBackup"
        }

        /**
         * Each emitted list of WorkInfo is reduced to one SyncStatus.
         */
        fun observePeriodicWorker(context: Context): Observable<SyncStatusHolder.SyncStatus> {
            return SyncStatusHolder.observeWorkInfos(context, "PERIODIC_WORK_TAG")
                .map { list: List<WorkInfo> -> SyncStatusHolder.SyncStatus.fromWorkInfos(list) }
        }

        private fun logWorkState(status: SyncStatusHolder.SyncStatus) {
            ai.sync.calls.HttpTelemetry.ErrorLogger.logDebug("BACKUP", "PERIODIC backup worker state ${status.name}")
        }

        fun observeSendBackupWorker(context: Context = App.app): Observable<SyncStatusHolder.SyncStatus> {
            return SyncStatusHolder.observeWorkInfos(context, "SendBackupWorker")
                .map { list: List<WorkInfo> -> SyncStatusHolder.SyncStatus.fromWorkInfos(list) }
        }
    }

    /**
     * Each constructed instance opens its own subscription to the periodic job's state.
     */
    init {
        observePeriodicWorker(App.app)
            .subscribeOn(Schedulers.io())
            .subscribeWithLogging(
                LogCategory.BACKUP,
                " observePeriodicWorker PERIODIC_WORK_TAG state",
                Companion::logWorkState
            )
    }
}
