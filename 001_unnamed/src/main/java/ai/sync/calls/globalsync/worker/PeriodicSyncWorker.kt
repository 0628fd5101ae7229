/*
 * Periodic WorkManager job that re-enqueues GlobalSyncWorker for the root scope and every pending
 * workspace scope. enqueue registers it once every 15 minutes on a connected network, and KEEP
 * leaves an already scheduled run alone. Each run checks sync and eligibility, then a network
 * restriction for non-premium users, and then fetches the remote stream version. It drains only
 * when that version differs from the one stored in private preferences, is unknown, or an hour has
 * passed since the last drain. After a drain the version and time are saved so the next run can
 * skip.
 */
package ai.sync.calls.globalsync.worker

import ai.sync.calls.App
import android.content.Context
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import unnamed.LogCategory
import unnamed.NetworkChecker
import unnamed.workManager
import unnamed.isEligible
import unnamed.log

/**
 * Drain leftover pending data-sync scopes. Runs every 15 min with keep-policy unique work — see enqueue().
 */
class PeriodicSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

    /**
     * Deferring makes runSync read settings at subscription time, when WorkManager starts the
     * work.
     */
    override fun createWork(): Single<Result> = Single.defer { runSync(this) }

    companion object {
        private const val UNIQUE_NAME = "PeriodicSyncWorker"

        fun enqueue(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = PeriodicWorkRequest.Builder(
                PeriodicSyncWorker::class.java, 15, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .addTag(UNIQUE_NAME)
                .build()
            // With KEEP, calling enqueue again does not reset the schedule of work already queued
            // under this name.
            context.workManager.enqueueUniquePeriodicWork(
                UNIQUE_NAME, ExistingPeriodicWorkPolicy.KEEP, request
            )
        }

        private const val PREFS = "periodic_sync_worker"
        private const val KEY_LAST_VERSION = "last_change_version"
        private const val KEY_LAST_DRAIN_AT = "last_drain_at_ms"

        /** Minimum interval between drains while the change version stays the same. */
        private const val HOUR_IN_MILLIS = 60 * 60 * 1000L

        private fun runSync(worker: PeriodicSyncWorker): Single<Result> {
            val coreDependencies = App.instance.deps
            val userSettings = coreDependencies.userSettings

            // A user who is not syncing or not eligible still gets success, so WorkManager does
            // not retry the run.
            if (userSettings.isSyncing && userSettings.isEligible()) {
                if (!userSettings.isPremium &&
                    NetworkChecker.isRestricted(worker.applicationContext)) {
                    log(LogCategory.STREAM_TAG, { getSkipMessage() })
                    return Single.just(Result.success())
                }

                val prefs = worker.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                // The timestamp is taken before the version fetch, so the saved drain time is the
                // start of this run.
                val now = System.currentTimeMillis()
                // Version gate, then catch-up floor, then drain of the pending scopes.
                return coreDependencies.streamApi.fetchStreamVersion(userSettings.email.orEmpty())
                    .map { it.version.toString() }
                    .onErrorReturnItem("")
                    .flatMap { version ->
                        val lastVersion = prefs.getString(KEY_LAST_VERSION, null)
                        // The default of 0 makes the first run always see the floor as elapsed.
                        val lastDrainAt = prefs.getLong(KEY_LAST_DRAIN_AT, 0)
                        // Drain when the version is unknown or moved, or when the catch-up floor elapsed;
                        // otherwise skip the drain.
                        val versionChanged = version.isEmpty() || version != lastVersion
                        val floorElapsed = (now - lastDrainAt) >= HOUR_IN_MILLIS
                        // Example: stored version 7, fetched 7 and last drain 30 minutes ago means
                        // skip; at 61 minutes the floor has passed and the drain runs.
                        if (!versionChanged && !floorElapsed) {
                            log(LogCategory.STREAM_TAG, { "PeriodicSyncWorker: version unchanged ($version), skip drain" })
                            return@flatMap Single.just(Result.success())
                        }
                        // Only the first emission of the workspace id list is used for this drain.
                        return@flatMap coreDependencies.globalSyncRepository().getWorkspaceIdsObservable().firstOrError().map { pending ->
                            // The root (null scope) is always enqueued in addition to the pending scopes.
                            GlobalSyncWorker.enqueueWorkspaceSync(worker.applicationContext, workspaceId = null)
                            pending.forEach { scopeId ->
                                GlobalSyncWorker.enqueueWorkspaceSync(worker.applicationContext, workspaceId = scopeId)
                            }
                            // The edit is applied without committing, so the write finishes off
                            // the calling thread.
                            prefs.edit(commit = false) {
                                // An empty version is not stored, so a failed fetch leaves the
                                // last known version for the next comparison.
                                if (version.isNotEmpty()) putString(KEY_LAST_VERSION, version)
                                putLong(KEY_LAST_DRAIN_AT, now)
                            }
                            log(LogCategory.STREAM_TAG, { drainMessage(pending, versionChanged, floorElapsed) })
                            Result.success()
                        }
                    }
                    .onErrorReturnItem(Result.success())
            }
            return Single.just(Result.success())
        }

        private fun getSkipMessage() = "PeriodicSyncWorker: collab migration pending, skip"

        /**
         * The count adds one for the root scope, which is enqueued with every drain.
         */
        private fun drainMessage(pending: List<String>, versionChanged: Boolean, floorElapsed: Boolean) =
            "PeriodicSyncWorker: drained ${pending.size + 1} scope(s) " +
                    "(versionChanged=$versionChanged, floorElapsed=$floorElapsed)"
    }
}
