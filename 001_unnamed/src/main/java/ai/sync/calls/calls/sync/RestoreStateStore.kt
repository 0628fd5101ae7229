/*
 * Holds restore progress in three relays that the restore callbacks and loadState write to and the
 * UI reads through hidden streams. The pause flag and status relays start at false and NONE and
 * keep a current value. Errors pass through a separate event relay. clear resets only the pause
 * flag and the status.
 */
package ai.sync.calls.calls.sync

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import unnamed.EventRelay
import unnamed.RestoreListener
import unnamed.RestoreManager
import unnamed.RestoreSyncError
import unnamed.SyncStatusHolder.SyncStatus
import unnamed.TagsStateHolder
import com.jakewharton.rxrelay3.BehaviorRelay as ValueRelay

/**
 * Storage of the restore pause flag, errors and work state.
 */
class RestoreStateStore(
    private val context: Context,
) : RestoreListener, TagsStateHolder, RestoreManager {

    /**
     * Created with a default, so a new subscriber receives false until onPauseProgress reports
     * otherwise.
     */
    private val pauseSubject = ValueRelay.createDefault(false)
    private val errorSubject = EventRelay.create<RestoreSyncError>()
    private val stateSubject = ValueRelay.createDefault(SyncStatus.NONE)

    /**
     * hide() hands out plain Observables, so readers cannot cast them back to relays and push
     * values.
     */
    private val pauseStream: Observable<Boolean> = pauseSubject.hide()
    private val errorStream: Observable<RestoreSyncError> = errorSubject.hide()
    private val stateStream: Observable<SyncStatus> = stateSubject.hide()

    /**
     * From App's start on, work states from WorkManager are copied into the state relay for as
     * long as this store exists.
     */
    override fun loadState() {
        // The subscription is never kept or disposed, so copying lasts as long as the WorkManager
        // stream emits.
        RestoreWorker.observeState(context)
            .doOnNext(::updateState)
            .subscribe()
    }

    override fun onPauseProgress(pause: Boolean) {
        pauseSubject.accept(pause)
    }

    override fun onError(error: RestoreSyncError) {
        errorSubject.accept(error)
    }

    fun updateState(state: SyncStatus) {
        stateSubject.accept(state)
    }

    /**
     * Editability is the pause flag itself: it emits whatever onPauseProgress last received.
     */
    override fun observeEditable(): Observable<Boolean> = pauseStream

    override val error: Observable<RestoreSyncError> get() = errorStream

    override val state: Observable<SyncStatus> get() = stateStream
    override fun getCurrentState(): SyncStatus = stateSubject.value ?: SyncStatus.NONE

    /**
     * Errors are left alone because the error relay keeps no current value to reset.
     */
    override fun clear() {
        pauseSubject.accept(false)
        stateSubject.accept(SyncStatus.NONE)
    }
}
