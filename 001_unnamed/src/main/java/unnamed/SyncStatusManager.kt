/*
 * Tracks workspace sync state for observers. observeEnabled hands out one lazily built, shared
 * stream. Each active workspace id from WorkspacePrefs first resets both timestamp relays to 0,
 * and switchMap then replaces the previous workspace's InProgressObserver stream with the new one.
 * A filter always lets false through but keeps true only while the latest timestamp is under
 * STATUS_DELAY ms past the previous one. Callers steer that filter through updatePreviousTimestamp
 * and updateLatestTimestamp, and separately drive syncingStream with startSync and stopSync.
 */
package unnamed

import ai.sync.calls.globalsync.worker.InProgressObserver
import ai.sync.calls.logging.AppLogger
import android.content.Context
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class SyncStatusManager(
    private val context: Context,
    private val workspaceManager: WorkspacePrefs,
    private val checkPermissionUseCase: PermissionState,
    private val userSettings: UserSessionStorage,
) : FlagSource {
    private val latestSyncTime = BehaviorRelay.createDefault(0L)
    private val previousSyncTime = BehaviorRelay.createDefault(0L)

    @Volatile
    var isSyncing = checkPermissionUseCase.hasExactAlarmPermission()
        private set

    private val statusObservable by lazy {
        createSyncStream()
    }

    /**
     * Seeded with false, so new syncingStream subscribers get the current value at once and
     * isSyncingNow's fallback is not reached.
     */
    private val syncingSubject = BehaviorRelay.createDefault(false)

    val syncingStream: Observable<Boolean> = syncingSubject.hide()

    val isSyncingEnabled: Boolean
        get() = userSettings.isEnabled

    /**
     * @return true if [isEnabled] is false, or if the latest timestamp is less than
     * [STATUS_DELAY] ms after the previous one
     */
    private fun isDelayElapsed(isEnabled: Boolean): Boolean {
        if (!isEnabled) return true

        val latestTimestamp = latestSyncTime.value ?: 0L
        val previousSyncedTimestamp = previousSyncTime.value ?: 0L
        // Example: previous 1000 and latest 2500 give 1500, which is kept, while latest 4000 gives
        // 3000, which is dropped. Right after a workspace change both are 0, so true passes.
        return (latestTimestamp - previousSyncedTimestamp).also {
            AppLogger.logDebug("SyncProgress", "Delay : $it")
        } < STATUS_DELAY
    }

    fun stopSync() {
        isSyncing = true
        setSyncingPreference(false)
        syncingSubject.accept(false)
    }

    fun startSync() {
        syncingSubject.accept(true)
    }

    fun updatePreviousTimestamp() {
        previousSyncTime.accept(now())
    }

    fun updateLatestTimestamp() {
        latestSyncTime.accept(now())
    }

    fun setSyncingPreference(flag: Boolean) {
        userSettings.setNotificationsEnabled(flag)
    }

    override fun observeEnabled(): Observable<Boolean> {
        return statusObservable
    }

    fun isSyncingNow(): Boolean {
        return syncingSubject.value ?: false
    }

    /**
     * publish().refCount() shares one upstream subscription among all subscribers and drops it
     * when the last one leaves. The logging doOnNext sits after the share, so it runs once per
     * subscriber for each value.
     */
    private fun createSyncStream(): Observable<Boolean> {
        return workspaceManager.observeActiveWorkspaceId()
            .doOnNext(SyncResetConsumer(this))
            .switchMap(SyncStatusMapper(this))
            .publish()
            .refCount()
            .doOnNext(SyncProgressLogger.Instance)
    }

    private fun now(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        private const val STATUS_DELAY = 2000
    }

    internal class SyncResetConsumer(
        private val manager: SyncStatusManager,
    ) : Consumer<String> {
        override fun accept(t: String) {
            resetSyncTimestamps(t)
        }

        /**
         * Any new workspace id clears both timestamps, so that workspace's first true value passes
         * the filter.
         */
        private fun resetSyncTimestamps(workspaceId: String?) {
            manager.latestSyncTime.accept(0L)
            manager.previousSyncTime.accept(0L)
        }
    }

    internal class SyncStatusMapper(
        private val manager: SyncStatusManager,
    ) : Function<String, ObservableSource<out Boolean>> {
        override fun apply(t: String): ObservableSource<out Boolean> {
            return observeSyncStatus(t)
        }

        private fun observeSyncStatus(t: String): ObservableSource<out Boolean> {
            return InProgressObserver.observeInProgress(manager.context, t)
                .filter(SyncAllowedPredicate(manager))
        }

        internal class SyncAllowedPredicate(
            private val manager: SyncStatusManager,
        ) : Predicate<Boolean> {
            override fun test(t: Boolean): Boolean {
                return isSyncAllowed(t)
            }

            private fun isSyncAllowed(t: Boolean): Boolean {
                return manager.isDelayElapsed(t)
            }
        }
    }

    internal class SyncProgressLogger private constructor() : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            logSyncProgress(t)
        }

        private fun logSyncProgress(inProgress: Boolean) {
            AppLogger.logDebug("SyncProgress", "workspaceSyncProgress: $inProgress")
        }

        companion object {
            /**
             * Holds no state, so one shared instance serves every stream.
             */
            val Instance = SyncProgressLogger()
        }
    }
}
