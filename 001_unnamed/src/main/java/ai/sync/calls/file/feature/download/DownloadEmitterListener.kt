/*
 * Turns Fetch listener callbacks into DownloadEvent values pushed to one RxJava emitter. Each
 * callback wraps its arguments, unchanged, in the matching subtype and calls onNext. Nothing is
 * filtered, so events for every download the client reports reach the emitter, and subscribers
 * must pick out downloads themselves. DownloadObservables.subscribe creates the listener,
 * registers it on the client and removes it when the subscription is cancelled.
 */
package ai.sync.calls.file.feature.download

import io.reactivex.rxjava3.core.ObservableEmitter
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2.Error as DownloadError
import com.tonyodev.fetch2.FetchListener as DownloadListener2

/**
 * The one emitter that receives every event; this class never completes it or signals an error on
 * it.
 */
class DownloadEmitterListener(
    val emitter: ObservableEmitter<DownloadObservables.DownloadEvent>,
) :
    DownloadListener2 {

    /**
     * One event per block update, so a multi-block download can produce many of these between
     * OnStarted and OnCompleted.
     */
    override fun onDownloadBlockUpdated(
        download: Download, downloadBlock: DownloadBlock, totalBlocks: Int,
    ) {
        emitter.onNext(
            DownloadObservables.DownloadEvent.OnDownloadBlockUpdated(
                download, downloadBlock, totalBlocks
            )
        )
    }

    override fun onProgress(download: Download, etaInMilliseconds: Long, downloadedBytesPerSecond: Long) {
        emitter.onNext(
            DownloadObservables.DownloadEvent.OnProgress(
                download, etaInMilliseconds, downloadedBytesPerSecond
            )
        )
    }

    /**
     * A failed download arrives as an ordinary OnError item, not through emitter.onError, so the
     * stream stays open for later events; throwable may be null.
     */
    override fun onError(download: Download, error: DownloadError, throwable: Throwable?) {
        emitter.onNext(
            DownloadObservables.DownloadEvent.OnError(
                download, error, throwable
            )
        )
    }

    /**
     * Carries the block list and block count exactly as Fetch passed them.
     */
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        emitter.onNext(
            DownloadObservables.DownloadEvent.OnStarted(
                download, downloadBlocks, totalBlocks
            )
        )
    }

    /**
     * Finishing one download only emits an item; the Observable itself never completes from here.
     */
    override fun onCompleted(download: Download) {
        emitter.onNext(DownloadObservables.DownloadEvent.OnCompleted(download))
    }

    override fun onCancelled(download: Download) {
        emitter.onNext(DownloadObservables.DownloadEvent.OnCancelled(download))
    }

    override fun onResumed(download: Download) {
        emitter.onNext(DownloadObservables.DownloadEvent.OnResumed(download))
    }

    override fun onRemoved(download: Download) {
        emitter.onNext(DownloadObservables.DownloadEvent.OnRemoved(download))
    }

    override fun onDeleted(download: Download) {
        emitter.onNext(DownloadObservables.DownloadEvent.OnDeleted(download))
    }

    override fun onAdded(download: Download) {
        emitter.onNext(DownloadObservables.DownloadEvent.OnAdded(download))
    }

    /**
     * waitingOnNetwork is copied into the event so subscribers can tell a queued download that is
     * blocked on connectivity.
     */
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        emitter.onNext(
            DownloadObservables.DownloadEvent.OnQueued(
                download, waitingOnNetwork
            )
        )
    }

    override fun onPaused(download: Download) {
        emitter.onNext(DownloadObservables.DownloadEvent.OnPaused(download))
    }

    /**
     * Emitted separately from OnQueued, so a subscriber may see both for one download.
     */
    override fun onWaitingNetwork(download: Download) {
        emitter.onNext(DownloadObservables.DownloadEvent.OnWaitingNetwork(download))
    }
}
