/*
 * Runs a sync as an ordered chain of workspace actions chosen by mode, and publishes progress
 * through a status relay. runSync turns each step into a Completable through activate and
 * concatenates them, so each step starts only after the one before completes. On subscribe the
 * status becomes PROCESS, on failure ERROR, and on completion ACTUAL. Errors are handed to the
 * logout error handler, whose Completable replaces the failed chain. A companion object counts
 * syncs per 60-second window and logs a warning once they pile up.
 */
package unnamed

import android.util.Log
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class SyncManager(
    private val serverUpdatesSyncTask: ServerUpdatesSyncUseCase,
    private val clientChangesSyncUseCase: ClientChangesSyncUseCase,
    private val clearSyncUseCase: ClearUserDataRepositoryImpl,
    private val checkOrderUseCase: CheckOrderUseCase,
    private val restoreTeamMembersUseCase: TeamMemberRestorer,
    private val errorsHandler: LogoutErrorHandler
) {
    /**
     * Starts at UNKNOWN and replays the latest state to each new subscriber; a relay never
     * terminates, so failures show up as the ERROR state rather than as an error signal.
     */
    private val statusSubject = BehaviorRelay.createDefault(SyncState.UNKNOWN)
    val status: Observable<SyncState>
        get() = statusSubject

    /**
     * Log sync completion and update status.
     * @param syncStartTime Timestamp when sync started
     * @param mode Sync mode used
     * @param workspaceId Workspace ID (null for personal)
     */
    private fun logCompletion(syncStartTime: Long, mode: SyncMode, workspaceId: String?) {
        // Fractional seconds, e.g. 2345 ms gives 2.345, logged as "2.3".
        val duration = (System.currentTimeMillis() - syncStartTime) / 1000.0
        Log.d("SYNC_TIMING", "SyncManager($mode) completed in ${"%.1f".format(duration)}s (ws=${workspaceId ?: "personal"})")
        statusSubject.accept(SyncState.ACTUAL)
    }

    /**
     * Same as syncWorkspace with a null workspace id, which the logs call personal.
     */
    fun syncMode(mode: SyncMode = SyncMode.CHANGES, params: Any? = null) =
        syncWorkspace(null, mode, params)

    fun syncWorkspace(
        workspaceId: String?,
        mode: SyncMode = SyncMode.CHANGES,
        params: Any? = null
    ) =
        runSync(workspaceId, mode, params, false).ignoreElement()

    fun clearWorkspace(workspaceId: String?) =
        serverUpdatesSyncTask.onSyncCanceled(workspaceId)

    private fun runSync(
        workspaceId: String?,
        mode: SyncMode,
        params: Any?,
        completeOnError: Boolean
    ): Single<Unit> {
        Log.d("SYNC_MEMBERS", "SyncManager.runSyn: mode=$mode, workspaceId=$workspaceId")
        return syncSteps(mode)
            .map { it.activate(workspaceId, params) }
            .let {
                // Taken when runSync is called, not on subscribe, so the logged duration also
                // covers any delay before subscription.
                val syncStartTime = System.currentTimeMillis()
                Completable.concat(it)
                    .doOnError { statusSubject.accept(SyncState.ERROR) }
                    .doOnComplete { logCompletion(syncStartTime, mode, workspaceId) }
                    .doOnSubscribe { _ ->
                        Log.d("SYNC_TIMING", "SyncManager($mode) started (ws=${workspaceId ?: "personal"})")
                        LoopDetector.recordSync("$mode ws=${workspaceId ?: "personal"}")
                        statusSubject.accept(SyncState.PROCESS)
                    }
                    .onErrorResumeNext { errorsHandler.onError(it) }
                    .let { chain ->
                        if(completeOnError) chain.onErrorComplete() else chain
                    }
            }
            .toSingle { }
    }

    /**
     * FULL starts with clearSyncUseCase, CHANGES with clientChangesSyncUseCase, RESTORE with
     * neither; all three then run server updates, the order check and the team member restore in
     * that order. Any other mode goes to Unreachable.fail.
     */
    private fun syncSteps(mode: SyncMode): List<WorkspaceActionService> =
        when (mode) {
            SyncMode.FULL -> listOf(clearSyncUseCase, serverUpdatesSyncTask, checkOrderUseCase, restoreTeamMembersUseCase)
            SyncMode.CHANGES -> listOf(clientChangesSyncUseCase, serverUpdatesSyncTask, checkOrderUseCase, restoreTeamMembersUseCase)
            SyncMode.RESTORE -> listOf(serverUpdatesSyncTask, checkOrderUseCase, restoreTeamMembersUseCase)
            else -> Unreachable.fail()
        }


    /**
     * Detects potential sync loops by tracking sync frequency.
     * Logs warning at 5 or more syncs within a 60 second window.
     */
    companion object LoopDetector {
        /**
         * Companion state, so counts are shared by every SyncManager instance.
         */
        private val syncCount = AtomicInteger(0)
        private val windowStart = AtomicLong(System.currentTimeMillis())
        private const val WINDOW_MS = 60_000L
        private const val THRESHOLD = 5

        fun recordSync(label: String) {
            val now = System.currentTimeMillis()
            val windowElapsed = now - windowStart.get()
            // Once more than 60,000 ms have passed since the window started, the count restarts
            // and the window begins at now; e.g. a sync 61 s after the start becomes sync #1.
            if (windowElapsed > WINDOW_MS) {
                syncCount.set(0)
                windowStart.set(now)
            }
            val count = syncCount.incrementAndGet()
            Log.d("SYNC_LOOP_DETECT", "[$label] sync #$count in last ${(now - windowStart.get()) / 1000}s")
            // The fifth sync in a window warns, and so does every later one until the window
            // resets.
            if (count >= THRESHOLD) {
                SentryLogcatAdapter.w("SYNC_LOOP_DETECT", "!!! POSSIBLE SYNC LOOP: $count syncs in ${(now - windowStart.get()) / 1000}s !!!")
            }
        }
    }
}
