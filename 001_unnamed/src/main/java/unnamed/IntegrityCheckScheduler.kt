/*
 * Schedules IntegrityCheckWorker as a unique periodic WorkManager job and exposes its progress
 * through SyncStatusHolder. Both sides meet on the tag INTEGRITY_CHECK_WORK, so schedule and
 * observeStatus must keep using the same tag.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.common.analytics.develop.IntegrityCheckWorker
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import io.reactivex.rxjava3.core.Observable
import unnamed.SyncStatusHolder.SyncStatus
import java.util.concurrent.TimeUnit

class IntegrityCheckScheduler(private val workManager: WorkManager) {

    fun schedule(daysInterval: Long = 7L, initialDelayMin: Long = 45L) {
        val workRequest = PeriodicWorkRequest
            .Builder(IntegrityCheckWorker::class.java, daysInterval, TimeUnit.DAYS)
            .setInitialDelay(initialDelayMin, TimeUnit.MINUTES)
            .addTag("INTEGRITY_CHECK_WORK")
            .setConstraints(
                Constraints.Builder()
                    .setRequiresDeviceIdle(true)
                    .build()
            )
            .build()

        // KEEP leaves an already enqueued job unchanged, so calling again with other intervals has
        // no effect until that work is cancelled. With the defaults the job runs every 7 days,
        // first after 45 minutes, and only while the device is idle.
        workManager.enqueueUniquePeriodicWork(
            "PERIODIC_INTEGRITY_CHECK",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }

    companion object {
        fun observeStatus(context: Context = App.instance): Observable<SyncStatus> {
            return SyncStatusHolder.observeStatus(context, "INTEGRITY_CHECK_WORK")
        }
    }
}
