/*
 * Builds one sync run for a workspace. When subscribed, it reads the sync progress flags to pick a
 * full, light or skipped call-log step, then hands that step and four other sync steps to
 * CompletableMerger.mergeAll, each wrapped with timing logs. The full call-log step also moves
 * syncProgress through startSync and stopSync, while the light step leaves progress alone. A null
 * workspaceId is passed on to every step and shown as "personal" in the timing logs.
 */
package unnamed

import ai.sync.calls.globalsync.SyncLogger
import ai.sync.calls.globalsync.sync.PersonalNoteSynchronizer
import ai.sync.calls.logging.AppLogger
import android.util.Log
import io.reactivex.rxjava3.core.Completable

/**
 * Unified sync pipeline that orchestrates all sync steps.
 *
 * The call-log step depends on the sync progress state:
 * - shouldSyncLocalCalls → full historical call-log sync
 * - localCallsSynced → light sync of new calls only (multi-device)
 * - otherwise (no permission) → the call-log step is skipped
 */
class GlobalSyncUseCase(
    private val collabSynchronizer: WorkspaceSyncDelegate,
    private val personalCollabSynchronizer: SyncJobScheduler,
    private val businessCardMessageSynchronizer: BusinessCardSyncSource,
    private val personalNoteSynchronizer: PersonalNoteSynchronizer,
    private val syncLocalCallsUseCase: SyncLocalCallsUseCase,
    private val syncProgress: SyncStatusManager
) : WorkspaceSyncApi {

    override fun sync(workspaceId: String?, workspaceConfig: Any?): Completable {
        // Deferred so the flags, the start time and the step Completables are read fresh for each
        // subscriber, not when sync() is called.
        return Completable.defer {
            val startTime = System.currentTimeMillis()
            SyncLogger.logDebug(TAG, "GlobalSyncUseCase.sync() started, workspaceId=$workspaceId")
            SyncLogger.logDebug(TAG, "Sync state: shouldSyncLocalCalls=${syncProgress.isSyncingEnabled}, localCallsSynced=${syncProgress.isSyncing}")

            // Determine the call-log sync mode from the sync progress state.
            val localCallsSync = when {
                // isSyncingEnabled is checked first, so when both flags are true the full sync
                // wins; with isSyncingEnabled=false and isSyncing=true the light sync runs.
                syncProgress.isSyncingEnabled -> {
                    // Full historical call-log sync
                    AppLogger.logDebug("SYNC", "LOG_TAG: Full calls sync - shouldSyncLocalCalls=true")
                    SyncLogger.logDebug(TAG, "Will perform FULL calls sync")
                    syncLocalCalls()
                }
                syncProgress.isSyncing -> {
                    // Light sync: only new calls (multi-device support)
                    AppLogger.logDebug("SYNC", "LOG_TAG: Light calls sync - localCallsSynced=true, syncing only new calls for multi-device")
                    SyncLogger.logDebug(TAG, "Will perform LIGHT calls sync (new calls only)")
                    syncNewCalls()
                }
                else -> {
                    AppLogger.logDebug("SYNC", "LOG_TAG: Skipping calls sync - no permission (localCallsSynced=false)")
                    SyncLogger.logSkipped(TAG, "Calls sync skipped - no permission")
                    // Completable.complete() finishes at once, so the skipped step adds nothing to
                    // the merged run.
                    Completable.complete()
                }
            }

            CompletableMerger.mergeAll(
                wrapStep("PersonalNotes", workspaceId, personalNoteSynchronizer.sync(workspaceId, workspaceConfig)),
                wrapStep("BusinessCardMessages", workspaceId, businessCardMessageSynchronizer.activate(workspaceId, workspaceConfig)),
                wrapStep("PersonalCollab", workspaceId, personalCollabSynchronizer.sync(workspaceId, workspaceConfig)),
                wrapStep("Collab", workspaceId, collabSynchronizer.activate(workspaceId, workspaceConfig)),
                wrapStep("LocalCalls", workspaceId, localCallsSync)
            ).doOnComplete {
                // Elapsed time in seconds from the start of the deferred block; 12340 ms becomes
                // 12.34 and is logged as 12.3.
                val totalSeconds = (System.currentTimeMillis() - startTime) / 1000.0
                Log.d(TAG_TIMING, "GlobalSync completed in ${"%.1f".format(totalSeconds)}s (ws=${workspaceId ?: "personal"})")
            }
        }
    }

    /**
     * Runs the historical call-log sync and brackets it with startSync and stopSync; stopSync runs
     * on both completion and error, so progress does not stay started after a failure.
     */
    private fun syncLocalCalls(): Completable {
        return syncLocalCallsUseCase
            .syncLocalCalls(historical = true, default = true)
            .doOnSubscribe {
                AppLogger.logInfo("SYNC", "syncLocalCalls: START")
                SyncLogger.logDebug(TAG, "syncLocalCalls: Starting FULL call log sync")
            }
            .timeCompletableOrDefault(debugMessage = "syncLocalCallsUseCase")
            .doOnSubscribe { syncProgress.startSync() }
            .doOnComplete { syncProgress.stopSync() }
            .doOnError {
                syncProgress.stopSync()
                SyncLogger.logError(TAG, "syncLocalCalls: FAILED", it)
            }
            .doOnComplete { logSyncLocalCallsDone() }
    }

    /**
     * Light sync of calls without starting progress tracking.
     * Logs completion after the sync finishes.
     * Used for syncing only new calls for multi-device support.
     */
    private fun syncNewCalls(): Completable {
        // Differs from syncLocalCalls only in passing historical=false and default=false and in
        // never calling startSync or stopSync.
        return syncLocalCallsUseCase
            .syncLocalCalls(historical = false, default = false)
            .doOnSubscribe {
                AppLogger.logInfo("SYNC", "syncNewCalls: START - syncing only new calls for multi-device sync")
                SyncLogger.logDebug(TAG, "syncNewCalls: Starting LIGHT call sync (new calls only)")
            }
            .timeCompletableOrDefault(debugMessage = "syncNewCallsOnly")
            .doOnError {
                SyncLogger.logError(TAG, "syncNewCalls: FAILED", it)
            }
            .doOnComplete { logSyncNewCallsDone() }
    }

    /**
     * Adds start, finish and failure timing logs around one step without changing its result or
     * error.
     */
    private fun wrapStep(name: String, workspaceId: String?, step: Completable): Completable {
        // Taken when the wrapper is built inside the deferred block, not at subscription, so
        // logged durations count from then.
        val stepStart = System.currentTimeMillis()
        return step
            .doOnSubscribe { Log.d(TAG_TIMING, "  [$name] started (ws=${workspaceId ?: "personal"})") }
            .doOnComplete {
                val seconds = (System.currentTimeMillis() - stepStart) / 1000.0
                Log.d(TAG_TIMING, "  [$name] completed in ${"%.1f".format(seconds)}s")
            }
            .doOnError {
                val seconds = (System.currentTimeMillis() - stepStart) / 1000.0
                // Only the message is logged here; the error itself still passes on to the merged
                // Completable.
                Log.e(TAG_TIMING, "  [$name] FAILED after ${"%.1f".format(seconds)}s: ${it.message}")
            }
    }

    /**
     * TAG labels the sync log lines, and TAG_TIMING labels the per-step and total duration lines.
     */
    companion object {
        private const val TAG = "SYNC"
        private val TAG_TIMING = "SYNC_TIMING"

        /**
         * Both helpers run only from doOnComplete, so nothing is logged as done when a call sync
         * fails.
         */
        private fun logSyncLocalCallsDone() {
            AppLogger.logDebug(TAG, "SYNC: syncLocalCalls done")
            SyncLogger.logDebug(TAG, "syncLocalCalls: COMPLETED successfully")
        }

        private fun logSyncNewCallsDone() {
            AppLogger.logDebug(TAG, "SYNC: syncNewCalls done")
            SyncLogger.logDebug(TAG, "syncNewCalls: COMPLETED successfully")
        }
    }
}
