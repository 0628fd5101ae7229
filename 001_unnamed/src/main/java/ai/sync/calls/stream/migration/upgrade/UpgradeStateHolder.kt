/*
 * Holds the upgrade's pause flag, error events and sync status in relays, and exposes them as
 * read-only observables through the contract. The status relay is fed from the upgrade worker's
 * WorkManager state through a subscription made once in the constructor. Pause and error values
 * are pushed in through the listener callbacks.
 */
package ai.sync.calls.stream.migration.upgrade

import android.content.Context

import io.reactivex.rxjava3.core.Observable

import unnamed.BehaviorRelay2
import unnamed.CallRepositoryContract
import unnamed.EventRelay
import unnamed.RestoreSyncError
import unnamed.SelectableDateRange
import unnamed.SyncStatusHolder.SyncStatus

class UpgradeStateHolder(val context: Context) : SelectableDateRange, CallRepositoryContract {

    private val pauseSubject = BehaviorRelay2.createDefault(false)
    private val errorSubject = EventRelay.create<RestoreSyncError>()
    private val stateSubject = BehaviorRelay2.createDefault(SyncStatus.NONE)

    private val pauseObservable: Observable<Boolean> = pauseSubject.hide()
    private val errorObservable: Observable<RestoreSyncError> = errorSubject.hide()
    private val stateObservable: Observable<SyncStatus> = stateSubject.hide()

    init {
        UpgradeWorker.observeState(context)
            .doOnNext(this::updateState)
            .subscribe()
    }

    override fun onPauseProgress(pause: Boolean) {
        pauseSubject.accept(pause)
    }

    override fun onError(error: RestoreSyncError) {
        errorSubject.accept(error)
    }

    /**
     * Falls back to NONE if the relay holds no value.
     */
    override fun getCurrentState(): SyncStatus = stateSubject.value ?: SyncStatus.NONE

    /**
     * Resets pause and status to their starting values and leaves the error relay as it is.
     */
    override fun clear() {
        pauseSubject.accept(false)
        stateSubject.accept(SyncStatus.NONE)
    }

    override fun observeEditable(): Observable<Boolean> = pauseObservable

    fun updateState(state: SyncStatus) {
        stateSubject.accept(state)
    }

    override val error: Observable<RestoreSyncError>
        get() = errorObservable

    override val state: Observable<SyncStatus>
        get() = stateObservable
}
