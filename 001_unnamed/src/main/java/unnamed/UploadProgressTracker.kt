/*
 * Tracks upload progress per attachment uuid by giving each uploadable item one cached relay, fed
 * from the shared update stream of uploadProgressObserver. Each relay's subscription keeps only
 * updates for its uuid, drops repeats, turns an upstream error into a final Error item and
 * completes after the first finished update; on completion the relay is removed from the cache.
 * All map access synchronizes on the tracker, and dispose clears every relay and subscription.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo

class UploadProgressTracker<T : Attachment>(private val uploadProgressObserver: ObservableSource2) {
    companion object

    /**
     * A uuid has an entry only from its first observeProgress call until completion, a status that
     * can't upload, or dispose.
     */
    private val progressRelays = HashMap<String, BehaviorRelay2<UploadProgress>>()

    /**
     * Per-uuid groups are created on demand; cancel clears a group but leaves it usable, while
     * dispose discards all groups.
     */
    private val disposablesByUuid = HashMap<String, CompositeDisposable>()
    /**
     * Holds every subscription made by observeProgress; once disposed, it disposes any
     * subscription added to it right away.
     */
    private val disposables = CompositeDisposable()

    @Synchronized
    fun dispose() {
        progressRelays.clear()
        disposablesByUuid.values.forEach(CompositeDisposable::dispose)
        disposablesByUuid.clear()
        disposables.dispose()
    }

    @Synchronized
    fun getOrCreateDisposables(uuid: String): CompositeDisposable {
        return disposablesByUuid[uuid] ?: CompositeDisposable()
            .also { disposablesByUuid[uuid] = it }
    }

    @Synchronized
    fun cancel(uuid: String) {
        disposablesByUuid[uuid]?.clear()
    }

    // Returns null when the item can't be uploaded; otherwise one shared relay per uuid.
    @Synchronized
    internal fun observeProgress(item: T): Observable<UploadProgress>? {
        val uuid = item.uuid
        // A status outside QUEUED and UPLOADING evicts any cached relay, so a later call starts a
        // fresh subscription.
        if (!canUpload(item)) {
            progressRelays.remove(uuid)
            return null
        }

        // Repeated calls for the same uuid return the cached relay and add no new subscription.
        progressRelays[uuid]?.also { return it }
        // onErrorReturn comes after doOnNext, so the Error item made from a failure never reaches
        // the relay. The stream completes after that item or after the first update whose
        // isFinished() is true; that update has already been forwarded, and completion removes the
        // cached relay.
        return BehaviorRelay2.create<UploadProgress>()
            .also { relay ->
                uploadProgressObserver.observeUpdates()
                    .observeOnIo()
                    .filter(UuidMatchPredicate(uuid))
                    .distinctUntilChanged()
                    .doOnNext(ProgressForwarder(relay))
                    .onErrorReturn(ErrorToProgressMapper(uuid))
                    .takeUntil(TerminalProgressFilter)
                    .doOnComplete { finishUpload(uuid) }
                    .subscribe()
                    .addTo(disposables)

                // finishUpload takes the same lock, so a completion that arrives early waits until
                // the relay is stored here and then removes it.
                progressRelays[uuid] = relay
            }
    }

    /** Progress is followed only while the upload is queued or running. */
    private fun canUpload(item: T): Boolean =
        item.status == UploadStatus.QUEUED || item.status == UploadStatus.UPLOADING

    private fun finishUpload(uuid: String) {
        synchronized(this) {
            ErrorLogger.instance.logInfo("Upload", "Upload progress: COMPLETE")
            progressRelays.remove(uuid)
        }
    }

    private class UuidMatchPredicate(
        private val uuid: String,
    ) : io.reactivex.rxjava3.functions.Predicate<UploadProgress> {
        override fun test(t: UploadProgress): Boolean {
            return t.uuid == uuid
        }
    }

    private class ProgressForwarder(
        private val subject: BehaviorRelay2<UploadProgress>,
    ) : Consumer<UploadProgress> {
        override fun accept(p0: UploadProgress) {
            ErrorLogger.instance.logInfo("Upload", "Upload progress: ${p0.progressFraction()}")
            subject.accept(p0)
        }
    }

    private class ErrorToProgressMapper(
        private val uuid: String,
    ) : io.reactivex.rxjava3.functions.Function<Throwable, UploadProgress> {
        override fun apply(p0: Throwable): UploadProgress {
            return UploadProgress.Error(uuid = uuid, cause = p0)
        }
    }

    private object TerminalProgressFilter : io.reactivex.rxjava3.functions.Predicate<UploadProgress> {
        override fun test(t: UploadProgress): Boolean {
            return t.isFinished()
        }
    }
}
