/*
 * Routes a selected attachment to a preview or to another app. openFile decides whether to
 * download it, refresh a local copy or preview it as it is, and showPreview dispatches by owner
 * type or by the file's content signature to the listener callbacks. Downloads go through
 * downloadFile or downloadFiles, and their resolved URI feeds back into showPreview. Every
 * subscription is added to disposables so disposeAll cancels it, while download subscriptions also
 * sit in downloadDisposables, which each new download clears first. Set the listener before
 * opening files, since previews reach callers only through it.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import android.content.Context
import android.net.Uri
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import unnamed.AppUtils.isNetworkAvailable
import unnamed.PackageUtils.isPackageInstalled

class FilePreviewController(
    private val context: Context,
    private val metadataManager: MetadataManager,
    private val downloadFileUseCase: FileDownloadManager,
    private val getOpenWithUseCase: OpenWithUseCase,
    private val fileManager: FileManager2,
    private val analyticsTracker: EventTracker2
) {
    /**
     * Every preview result is sent through a safe call on this field, so with no listener set the
     * results are dropped.
     */
    private var listener: FileEventListener? = null

    /**
     * Holds only the current download's subscription; both download methods clear it before
     * starting and hand this same instance back to callers.
     */
    private val downloadDisposables = CompositeDisposable()

    /**
     * Holds every subscription made here, downloads included, so disposeAll reaches all of them.
     */
    private val disposables = CompositeDisposable()

    /**
     * clear disposes the held subscriptions but leaves the composite usable, so the controller can
     * open files again afterwards.
     */
    fun disposeAll() {
        disposables.clear()
    }

    /**
     * Branches are tried in order, so a failed download is retried before any other check, and a
     * failed upload is only logged, never previewed.
     */
    fun openFile(file: Attachment) {
        when {
            needsDownload(file) -> {
                downloadAndPreview(file)
            }

            file.isUploadFailed -> {
                ErrorLogger.logError("File", "onFileSelected: UploadFailed -> skip")
            }

            // A pending upload (its url is still the local one) is previewed from file.url after
            // onUuidExpired runs. showPreview gets no updated URI here, so audio's cached-path
            // lookup gets file.url.
            UrlChecker.isNotHttpUrl(file.url) -> {
                // showPreview runs only after onUuidExpired completes.
                val fileChecksumUpdater = Completable.fromAction { fileManager.onUuidExpired(file.uuid) }
                fileChecksumUpdater.subscribeCompletableComplete {
                    showPreview(file)
                }.addDisposable()
            }

            // A file with no local path, or one whose path is the media cache's, is fetched
            // through downloadAndPreview rather than opened in place.
            file.path == null || isCached(file) -> {
                downloadAndPreview(file)
            }

            else -> {
                // The existence check and onUuidExpired both run inside the callable, so they
                // happen only on subscribe. The result picks the branch below: a path whose file
                // was deleted yields false and falls back to a download.
                val fileChecksumUpdater = Single.fromCallable {
                    fileManager.fileExists(file.path).also {
                        fileManager.onUuidExpired(file.uuid)
                    }
                }
                fileChecksumUpdater.subscribeSingleLogged { exists ->
                    if (exists) {
                        showPreview(file, file.path?.let { Uri.parse(it) })
                    } else {
                        downloadAndPreview(file)
                    }
                }.addDisposable()
            }
        }
    }

    /**
     * Builds an open-with intent for the first editor package that is installed, trying two in
     * order; with neither, the listener gets onFileSaved with the url.
     */
    private fun openSpreadsheet(file: Attachment, url: String) {
        when {
            isPackageInstalled(context, "com.google.android.apps.docs.editors.sheets") -> {
                getOpenWithUseCase.buildIntent(file, url, "com.google.android.apps.docs.editors.sheets").subscribeSingleLogged { intent ->
                    listener?.onShareIntentReady(intent)
                }.addDisposable()
            }

            isPackageInstalled(context, "com.microsoft.office.excel") -> {
                getOpenWithUseCase.buildIntent(file, url, "com.microsoft.office.excel").subscribeSingleLogged(
                    onSuccess = { intent ->
                        listener?.onShareIntentReady(intent)
                    }
                ).addDisposable()
            }

            else -> listener?.onFileSaved(file, url)
        }
    }

    /**
     * Same two-package fallback as openSpreadsheet, applied to presentations.
     */
    private fun openPresentation(file: Attachment, url: String) {
        when {
            isPackageInstalled(context, "com.google.android.apps.docs.editors.slides") -> {
                getOpenWithUseCase.buildIntent(file, url, "com.google.android.apps.docs.editors.slides").subscribeSingleLogged { intent ->
                    listener?.onShareIntentReady(intent)
                }.addDisposable()
            }

            isPackageInstalled(context, "com.microsoft.office.powerpoint") -> {
                getOpenWithUseCase.buildIntent(file, url, "com.microsoft.office.powerpoint").subscribeSingleLogged(
                    onSuccess = { intent ->
                        listener?.onShareIntentReady(intent)
                    }
                ).addDisposable()
            }

            else -> listener?.onFileSaved(file, url)
        }
    }

    /**
     * Same fallback again, except that the first package is tested with isPackageEnabled rather
     * than isPackageInstalled.
     */
    private fun openDocument(file: Attachment, url: String) {
        when {
            context.isPackageEnabled("com.google.android.apps.docs.editors.docs") -> {
                getOpenWithUseCase.buildIntent(file, url, "com.google.android.apps.docs.editors.docs").subscribeSingleLogged { intent ->
                    listener?.onShareIntentReady(intent)
                }.addDisposable()
            }

            isPackageInstalled(context, "com.microsoft.office.word") -> {
                getOpenWithUseCase.buildIntent(file, url, "com.microsoft.office.word").subscribeSingleLogged(
                    onSuccess = { intent ->
                        listener?.onShareIntentReady(intent)
                    }
                ).addDisposable()
            }

            else -> listener?.onFileSaved(file, url)
        }
    }

    /**
     * Only one editor package is tried before falling back to onFileSaved.
     */
    private fun openWordDocument(file: Attachment, url: String) {
        when {
            isPackageInstalled(context, "com.microsoft.office.word") -> {
                getOpenWithUseCase.buildIntent(file, url, "com.microsoft.office.word").subscribeSingleLogged(
                    onSuccess = { intent ->
                        listener?.onShareIntentReady(intent)
                    }
                ).addDisposable()
            }

            else -> listener?.onFileSaved(file, url)
        }
    }

    /**
     * Passing null detaches the listener; subscriptions still pending will finish, but their
     * results are dropped.
     */
    fun setListener(listener: FileEventListener?) {
        this.listener = listener
    }

    /**
     * Resolves the URI to open, records one Preview_file event per call, then picks a listener
     * callback by file.owner.
     */
    private fun showPreview(file: Attachment, updatedUri: Uri? = null) {
        val uri = (updatedUri?.toString() ?: file.url).also {
            analyticsTracker.trackEvent("Preview_file")
        }
        when (file.owner) {
            MediaType2.IMAGE -> {
                if (needsFullRender(file)) {
                    listener?.onFileReady(file, uri)
                } else {
                    listener?.onFileDownloaded(file.uuid, uri, file.title, file.mimeType)
                }
            }

            // Video goes to onFileUploaded with only the uuid, uri and title.
            MediaType2.VIDEO -> {
                listener?.onFileUploaded(file.uuid, uri, file.title)
            }

            MediaType2.AUDIO -> {
                // getCachedPath receives the resolved uri, which is file.url when no updated URI
                // was passed.
                metadataManager.getCachedPath(uri).subscribeSingleLogged {
                    listener?.onFileWithPreview(file, uri, it.getValueOrNull())
                }.addDisposable()
            }

            MediaType2.PDF -> {
                listener?.onFileReady(file, uri)
            }

            else -> {
                // For any other owner, the content signature is read from uri, so the route
                // depends on the bytes rather than the owner. JPEG, PNG and GIF are shown as plain
                // images, PDF and TIFF go to the full viewer, and unknown files are routed by
                // document kind.
                Single.fromCallable { detectImageType(context, uri) }.subscribeSingleLogged { type ->
                    when (type.also { ErrorLogger.logInfo("Magic", "File signature: $it") }) {
                        FileSignature.JPEG, FileSignature.PNG, FileSignature.GIF -> {
                            listener?.onFileDownloaded(file.uuid, uri, file.title, file.mimeType)
                        }

                        FileSignature.PDF, FileSignature.TIFF_LE, FileSignature.TIFF_BE -> {
                            listener?.onFileReady(file, uri)
                        }

                        FileSignature.UNKNOWN -> {
                            // Checks run in order, so a file matching more than one kind goes to
                            // the first matching handler; anything unmatched goes to onFileSaved.
                            when {
                                file.isOpenDocument() || file.isLegacyDocument() -> {
                                    openDocument(file, uri)
                                }

                                file.isPresentationXml() || file.isLegacyPresentation() -> {
                                    openPresentation(file, uri)
                                }

                                file.isSpreadsheetXml() || file.isLegacySpreadsheet() -> {
                                    openSpreadsheet(file, uri)
                                }

                                file.isWordLegacy() -> {
                                    openWordDocument(file, uri)
                                }

                                else -> listener?.onFileSaved(file, uri)
                            }
                        }
                    }
                }.addDisposable()
            }
        }
    }

    /** A file whose last download failed is fetched again. */
    private fun needsDownload(file: Attachment) = file.isDownloadFailed

    /** The local copy is the media cache's, which may expire, so it is resolved through a download. */
    private fun isCached(file: Attachment) = file.path == fileManager.getMediaPath(file.uuid)

    /** TIFF images can't be shown as a plain image; they go to the full viewer. */
    private fun needsFullRender(file: Attachment) = file.isTiff

    private fun Disposable.addDisposable() = this.also { disposables.add(it) }

    /**
     * showPreview matches the use callback's signature, so the downloaded URI is passed in as
     * updatedUri.
     */
    private fun downloadAndPreview(file: Attachment) {
        downloadFile(file, use = ::showPreview)
    }

    /**
     * Starts one download. On COMPLETED it calls use with the downloaded uri, on FAILED it shows a
     * toast, and on a null or other status it does nothing more. onSuccess runs for every emitted
     * result whatever its status; onError runs after the no-internet toast when offline.
     */
    fun downloadFile(
        file: Attachment,
        onError: (Throwable) -> Unit = { _ -> },
        onSuccess: () -> Unit = {},
        use: (Attachment, Uri) -> Unit
    ): CompositeDisposable {
        // Drops any download still tracked here before starting a new one.
        downloadDisposables.clear()
        // The subscription goes into both composites: downloadDisposables lets the returned handle
        // or the next download cancel it, and disposables lets disposeAll cancel it.
        downloadFileUseCase.downloadAttachment(file).handleSingle().subscribeSingleLogged(
            onError = {
                ErrorLogger.logDebug("Download", "Error :: $it")
                if (isNetworkAvailable(context).not()) {
                    context.showToastResource(R.string.text_error_no_internet)
                }
                onError(it)
            },
            onSuccess = {
                val (uuid, uri, status) = it
                onSuccess()
                ErrorLogger.logDebug("Download", "Downloaded :: ${file.url} -> $uri, $status")
                when (status?.downloadStatus) {
                    DownloadStatus.COMPLETED -> {
                        use(file, uri)
                    }
                    DownloadStatus.FAILED -> {
                        context.showToastResource(R.string.download_failed)
                    }
                    else -> {}
                }
            }
        ).addTo(downloadDisposables).addDisposable()
        // The caller gets the shared composite rather than one made for this call.
        return downloadDisposables
    }

    /**
     * Downloads the files one at a time and reports each result through onNext as it arrives; use
     * receives the completed files and their URIs only when none failed.
     */
    fun downloadFiles(
        files: List<Attachment>,
        onNext: (FileDownloadManager.FileDownload) -> Unit,
        onError: (Throwable) -> Unit,
        onSuccess: () -> Unit,
        use: (List<Attachment>, batch: List<Uri?>) -> Unit
    ): CompositeDisposable {
        downloadDisposables.clear()
        // Single.concat subscribes to each download after the previous one succeeds and keeps
        // input order, which is what lets result i be matched with files[i] below. An error in any
        // download ends the chain and goes to onError, with no partial list.
        Single.concat(files.map { downloadFileUseCase.downloadAttachment(it) }).doOnNext(DownloadConsumer(onNext))
            .toList().handleSingle().subscribeSingleLogged(
                onError = {
                    ErrorLogger.logDebug("Download", "Error :: $it")
                    if (isNetworkAvailable(context).not()) {
                        context.showToastResource(R.string.text_error_no_internet)
                    }
                    onError(it)
                },
                onSuccess = {
                    val success = mutableListOf<FileDownloadManager.FileDownload>()
                    val successFiles = mutableListOf<Attachment>()
                    val failed = mutableListOf<FileDownloadManager.FileDownload>()

                    it.forEachIndexed { i, it ->
                        val (uuid, uri, status) = it
                        val file = files[i]
                        ErrorLogger.logDebug("Download", "Downloaded :: ${file.url} -> $uri, $status")
                        // A null or other status lands in neither list, so that file is left out
                        // of use's arguments. Example: statuses COMPLETED, null, COMPLETED give
                        // use two files and two URIs.
                        when (status?.downloadStatus) {
                            DownloadStatus.COMPLETED -> {
                                success.add(it)
                                successFiles.add(file)
                            }

                            DownloadStatus.FAILED -> {
                                failed.add(it)
                            }

                            else -> {}
                        }
                    }

                    when {
                        // One failure suppresses use for the whole batch: COMPLETED, FAILED,
                        // COMPLETED shows the toast and delivers nothing, yet onSuccess still runs
                        // below.
                        failed.isNotEmpty() -> {
                            context.showToastResource(R.string.download_failed)
                        }

                        else -> {
                            // successFiles and success are filled in the same step, so the files
                            // and mapped URIs line up index by index.
                            use(successFiles, success.map { file -> file.updatedUri })
                        }
                    }

                    onSuccess()
                }
            ).addTo(downloadDisposables).addDisposable()
        return downloadDisposables
    }

    /**
     * Adapts the onNext lambda to RxJava's Consumer so it can be passed to doOnNext.
     */
    private class DownloadConsumer(
        private val onNext: (FileDownloadManager.FileDownload) -> Unit
    ) : Consumer<FileDownloadManager.FileDownload> {
        override fun accept(t: FileDownloadManager.FileDownload) {
            onNext(t)
        }
    }
}
