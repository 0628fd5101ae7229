/*
 * Exposes a Fetch client's listener callbacks as an RxJava Observable of DownloadEvent values.
 * Each subscription to observeFetch runs subscribe, which creates its own DownloadEmitterListener,
 * adds it to the client and sets a cancellable that removes it again on dispose. The events form a
 * sealed hierarchy that each carry the Download, so subscribers can match them exhaustively with
 * when.
 */
package ai.sync.calls.file.feature.download

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2.Fetch as DownloadClient
import com.tonyodev.fetch2.Error as DownloadError
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchListener as DownloadListener2

object DownloadObservables {
    /**
     * Public, so it can be used with any emitter. The listener is added before the cancellable is
     * set.
     */
    fun subscribe(
        client: DownloadClient,
        emitter: ObservableEmitter<DownloadEvent>,
    ) {
        val listener = DownloadEmitterListener(emitter)
        client.addListener(listener)
        // If the emitter is already disposed, RxJava runs the new cancellable at once, so the
        // listener is still removed.
        emitter.setCancellable {
            unsubscribe(client, listener)
        }
    }

    private fun unsubscribe(
        client: DownloadClient,
        listener: DownloadListener2,
    ) {
        client.removeListener(listener)
    }

    // Emits an event for every listener callback; the listener is removed when the subscription ends.
    fun observeFetch(fetch: DownloadClient): Observable<DownloadEvent> {
        // Observable.create runs this lambda once per subscriber, so three subscribers register
        // three listeners on the same client, and each gets every event.
        return Observable.create { emitter ->
            subscribe(
                fetch, emitter
            )
        }
    }

    /**
     * Each subclass overrides download as a constructor property, so it takes part in the data
     * class equals, hashCode and toString.
     */
    sealed class DownloadEvent(open val download: Download) {
        data class OnWaitingNetwork(override val download: Download) : DownloadEvent(download)

        data class OnDeleted(override val download: Download) : DownloadEvent(download)

        data class OnPaused(override val download: Download) : DownloadEvent(download)

        /**
         * Mirrors the flag passed to onQueued.
         */
        data class OnQueued(
            override val download: Download, val waitingOnNetwork: Boolean,
        ) : DownloadEvent(download)

        data class OnAdded(override val download: Download) : DownloadEvent(download)

        data class OnCancelled(override val download: Download) : DownloadEvent(download)

        data class OnCompleted(override val download: Download) : DownloadEvent(download)

        data class OnResumed(override val download: Download) : DownloadEvent(download)

        data class OnRemoved(override val download: Download) : DownloadEvent(download)

        data class OnStarted(
            override val download: Download,
            val downloadBlocks: List<DownloadBlock>,
            val totalBlocks: Int,
        ) : DownloadEvent(download)

        data class OnDownloadBlockUpdated(
            override val download: Download,
            val downloadBlock: DownloadBlock,
            val totalBlocks: Int,
        ) : DownloadEvent(
            download
        )

        /**
         * Describes a single download's failure as an item; throwable is null when Fetch passes no
         * exception.
         */
        data class OnError(
            override val download: Download,
            val error: DownloadError,
            val throwable: Throwable?,
        ) : DownloadEvent(
            download
        )

        /**
         * The ETA and the bytes-per-second rate are stored as received, with no conversion.
         */
        data class OnProgress(
            override val download: Download,
            val etaInMilliseconds: Long,
            val downloadedBytesPerSecond: Long,
        ) : DownloadEvent(
            download
        )
    }
}
