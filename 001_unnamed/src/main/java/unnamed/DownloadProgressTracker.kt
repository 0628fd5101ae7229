/*
 * Keeps one shared progress relay per attachment uuid, so every observer of the same active
 * download reuses a single upstream subscription. observeDownload creates the relay on the first
 * request and subscribes to that uuid's progress source. It forwards each distinct state into the
 * relay and stops after a finished state, and completion then drops the relay from the map.
 * Upstream errors become an Error state instead of an error signal. Per-uuid composite disposables
 * are handed out separately for callers to manage, and every access to the maps is synchronized on
 * the instance.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Shares one download progress stream per item uuid.
 *
 * @param progressObserver source of download progress events for an item uuid.
 */
class DownloadProgressTracker<T : Attachment>(private val progressObserver: ContactUpdateSource) {

    /**
     * Holds a relay only while its download is active: both completion and a non-downloading item
     * remove the entry, so the next request builds a fresh subscription.
     */
    private val downloadsByUuid = hashMapOf<String, BehaviorRelay2<TaskState>>()
    private val disposablesByUuid = HashMap<String, CompositeDisposable>()
    private val disposables = CompositeDisposable()

    @Synchronized
    fun clearAll() {
        downloadsByUuid.clear()
        for (disposable in disposablesByUuid.values) {
            disposable.clear()
        }
        disposablesByUuid.clear()
        // Disposing the shared subscriptions stops their upstream streams, so their completion
        // callbacks no longer run.
        disposables.clear()
    }

    @Synchronized
    fun getOrCreateDisposable(uuid: String): CompositeDisposable {
        return disposablesByUuid.getOrPut(uuid) {
            CompositeDisposable()
        }
    }

    @Synchronized
    fun cancelDisposable(uuid: String) {
        disposablesByUuid[uuid]?.clear()
    }

    /**
     * An item that is not downloading returns null and drops any cached relay for its uuid.
     */
    fun observeDownload(item: T): Observable<TaskState>? = synchronized(this) {
        val uuid = item.uuid
        if (!item.isDownloading) {
            downloadsByUuid.remove(uuid)
            return null
        }

        return downloadsByUuid[uuid]
                ?: BehaviorRelay2.create<TaskState>().also {
                    // ProgressLogger pushes each state into the relay before takeUntil sees it, so
                    // the finished state is the relay's last value and is followed by completion.
                    progressObserver.observeContact(uuid).observeOnIo()
                            .distinctUntilChanged()
                            .onErrorReturn(DownloadErrorMapper(uuid))
                            .doOnNext(ProgressLogger(it))
                            .takeUntil(DownloadCompletePredicate)
                            .doOnComplete { onDownloadComplete(uuid) }
                            .subscribe().addTo(disposables)
                    downloadsByUuid[uuid] = it
                }
    }

    private fun onDownloadComplete(uuid: String) {
        synchronized(this) {
            ErrorLogger.logInfo("Download", "Download progress: COMPLETE")
            downloadsByUuid.remove(uuid)
        }
    }

    class ProgressLogger(private val relay: BehaviorRelay2<TaskState>) : Consumer<TaskState> {

        @Throws(Exception::class)
        override fun accept(state: TaskState) {
            ErrorLogger.logInfo("Download", "Download progress: " + state.getActualProgress() + " :: " + state.eta)
            relay.accept(state)
        }
    }

    class DownloadErrorMapper(private val uuid: String) : Function<Throwable, TaskState> {
        override fun apply(e: Throwable): TaskState =
                TaskState.Error(uuid, e)
    }

    object DownloadCompletePredicate : Predicate<TaskState> {

        override fun test(state: TaskState): Boolean =
                state.isFinished()
    }

}
