package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger as HttpTelemetry
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Runs a sync every few minutes while the app is in the foreground: App starts it when the first
 * activity starts and stops it when the last one stops. Nothing runs while the user is not active.
 */
class SyncScheduler(
    private val syncTrigger: GlobalSyncTrigger,
    private val userSettings: UserSessionStorage,
) {
    private var disposable: Disposable? = null

    fun start(sync: () -> Unit = { syncTrigger.triggerSync() }) {
        stop()
        disposable = Observable.interval(INTERVAL_MINUTES, TimeUnit.MINUTES)
            .filter { userSettings.isSyncing }
            .subscribe({ sync() }, { HttpTelemetry.logError("Sync", "SyncScheduler", it) })
    }

    fun stop() {
        disposable?.dispose()
        disposable = null
    }

    private companion object {
        const val INTERVAL_MINUTES = 5L
    }
}
