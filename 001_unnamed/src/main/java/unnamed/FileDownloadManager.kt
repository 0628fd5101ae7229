package unnamed

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Provides functionality for downloading attachments and managing their cache.
 *
 * @property fileDownloader Remote source for file downloads
 * @property fileManager Local storage management for downloaded files
 * @property getDownloadLinkUseCase Use case for obtaining download links
 */
class FileDownloadManager(
    private val fileDownloader: MessageRemoteSource,
    private val fileManager: FileManager2,
    private val getDownloadLinkUseCase: GetFileDownloadLinkUseCase
) {
    /**
     * Internal utility method to delete previously cached file content.
     */
    private fun deleteFile(uuid: String) {
        fileManager.evictUuid(uuid)
    }

    /**
     * Obtains a download link for the given attachment and downloads the file.
     * @return A Single emitting the URI where the file is now available
     */
    fun getDownloadUri(uuid: String): Single<Uri> {
        return getDownloadLinkUseCase.getDownloadLink(uuid, forceUpdate = false)
            .flatMap { downloadLink -> fileDownloader.downloadFile(uuid, downloadLink) }
    }

    /**
     * Download complete response model
     *
     * @property uuid Original attachment UUID
     * @property updatedUri Local URI where file was saved
     * @property downloadStatus File download status
     */
    data class FileDownload(val uuid: String, val updatedUri: Uri, val downloadStatus: FileDownloadStatus?)

    /**
     * Downloads a remote attachment:
     * 1. Clears any existing cache
     * 2. Downloads the file and caches its URI
     * 3. Emits the file's local URI together with its download status
     */
    fun downloadAttachment(file: Attachment): Single<FileDownload> {
        val uuid = file.uuid

        /**
         * fromAction defers eviction until subscription. Old cached content is removed before the
         * new download, so it is never returned in place of the fresh file.
         */
        return Completable.fromAction { deleteFile(uuid) }
            .andThen(getDownloadUri(uuid))
            .flatMap { uri ->
                Completable.fromAction { fileManager.cacheMediaUri(uri) }
                    .toSingle { uri }
            }
            .flatMap {
                // downloadStatus is null when getValueOrNull yields no value; the URI is still
                // emitted.
                fileDownloader.getMessage(uuid)
                    .map { messageRequest ->
                        FileDownload(uuid, it, messageRequest.getValueOrNull())
                    }
            }.subscribeOnDefaultSingle()

    }
}
