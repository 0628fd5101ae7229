package unnamed

import ai.sync.calls.file.feature.download.DownloadObservables
import ai.sync.calls.file.feature.download.DownloadObservables.DownloadEvent
import io.reactivex.rxjava3.core.Observable

object DownloadStateMapper {

    private fun isRelevant(downloadEvent: DownloadEvent): Boolean =
        downloadEvent is DownloadEvent.Started
                || downloadEvent is DownloadEvent.Error
                || downloadEvent is DownloadEvent.Completed
                || downloadEvent is DownloadEvent.Cancelled
                || downloadEvent is DownloadEvent.BlockUpdated
                || downloadEvent is DownloadEvent.Progress

    fun observeDownloads(fetch: ConfigStore, uuid: String?): Observable<TaskState> {
        // A null uuid lets every download through; otherwise only events whose download tag equals
        // uuid pass. Each distinctUntilChanged drops an event equal to the one just before it.
        return DownloadObservables.observeFetch(fetch)
            .filter { uuid == null || it.download.tag == uuid }
            .distinctUntilChanged()
            .filter(this::isRelevant)
            .distinctUntilChanged()
            .map { toDownloadState(it).wrapNullable() }
            .unwrapObservable()
    }

    private fun toDownloadState(downloadEvent: DownloadEvent): TaskState? {
        // Events for a download without a tag yield null instead of a state.
        val localFileId = downloadEvent.download.tag ?: return null
        val downloadProgress = downloadEvent.download.progress


        return when (downloadEvent) {
            is DownloadEvent.Started -> {
                TaskState.StartedState(localFileId)
            }
            is DownloadEvent.Completed -> {
                TaskState.FinishedState(localFileId)
            }
            is DownloadEvent.Cancelled -> {
                // Cancelled reports the same FinishedState as Completed.
                TaskState.FinishedState(localFileId)
            }
            is DownloadEvent.Error -> {
                TaskState.ErrorState(localFileId, downloadEvent.throwable ?: Exception(downloadEvent.error.name))
            }
            else -> {
                // Reached by Progress and BlockUpdated, the only other kinds isRelevant lets
                // through. Progress is scaled to a fraction, so 42 becomes 0.42.
                TaskState.ProgressState(localFileId,
                    downloadProgress.toFloat() / 100,
                    downloadEvent.download.eta
                )
            }
        }
    }
}
