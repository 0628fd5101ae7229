package ai.sync.calls.file.feature.download

import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ContactUpdateSource
import unnamed.DownloadStatus
import unnamed.DownloadStatusRepository
import unnamed.FileDownloadStatus
import unnamed.Maybe
import unnamed.Maybe2
import unnamed.MessageRemoteSource
import unnamed.TaskState
import java.io.File
import java.io.IOException

/**
 * Downloads the app's files over HTTP (OkHttp) into files/downloads/<uuid>/, keeps each file's
 * download status and publishes per-uuid progress. A file already on disk counts as completed.
 */
class FileDownloader(private val context: Context) : DownloadStatusRepository, ContactUpdateSource, MessageRemoteSource {

    private val client by lazy { OkHttpClient() }

    /** Statuses of the downloads started in this process; files on disk are looked up on demand. */
    private val statuses = BehaviorSubject.createDefault<Map<String, FileDownloadStatus>>(emptyMap())

    private val progress = PublishSubject.create<TaskState>().toSerialized()

    private val root: File
        get() = File(context.filesDir, "downloads")

    private fun dir(uuid: String) = File(root, uuid)

    private fun statusOf(uuid: String): FileDownloadStatus? =
        statuses.value?.get(uuid)
            ?: dir(uuid).listFiles()?.firstOrNull { it.isFile && !it.name.endsWith(PART) }?.let {
                FileDownloadStatus(uuid, "", Uri.fromFile(it).toString(), DownloadStatus.COMPLETED)
            }

    private fun statusesOf(uuids: List<String>): Map<String, FileDownloadStatus> =
        uuids.mapNotNull { uuid -> statusOf(uuid)?.let { uuid to it } }.toMap()

    private fun setStatus(status: FileDownloadStatus) = synchronized(this) {
        statuses.onNext(statuses.value.orEmpty() + (status.uuid to status))
    }

    private fun removeStatuses(uuids: Collection<String>) = synchronized(this) {
        statuses.onNext(statuses.value.orEmpty() - uuids.toSet())
    }

    override fun observeStatuses(uuids: List<String>): Observable<Map<String, FileDownloadStatus>> =
        statuses.map { statusesOf(uuids) }.distinctUntilChanged()

    override fun fetchStatuses(uuids: List<String>): Single<Map<String, FileDownloadStatus>> =
        Single.fromCallable { statusesOf(uuids) }.subscribeOn(Schedulers.io())

    override fun observeContact(uuid: String): Observable<TaskState> =
        progress.filter { it.uuid == uuid }

    override fun getMessage(uuid: String): Single<Maybe<FileDownloadStatus>> =
        Single.fromCallable { Maybe2.of(statusOf(uuid)) }.subscribeOn(Schedulers.io())

    override fun downloadFile(uuid: String, url: String): Single<Uri> =
        Single.fromCallable { download(uuid, url) }.subscribeOn(Schedulers.io())

    override fun delete(uuid: String): Completable = deleteAll(listOf(uuid))

    override fun deleteAll(uuids: List<String>): Completable = Completable.fromAction {
        uuids.forEach { dir(it).deleteRecursively() }
        removeStatuses(uuids)
    }.subscribeOn(Schedulers.io())

    override fun clearAll(): Completable = Completable.fromAction {
        root.deleteRecursively()
        synchronized(this) { statuses.onNext(emptyMap()) }
    }.subscribeOn(Schedulers.io())

    /**
     * Streams the body into a part file next to the target and renames it when complete, so a
     * broken download never looks finished.
     */
    private fun download(uuid: String, url: String): Uri {
        val dir = dir(uuid)
        val name = Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() } ?: uuid
        val target = File(dir, name)
        val part = File(dir, name + PART)
        setStatus(FileDownloadStatus(uuid, url, null, DownloadStatus.DOWNLOADING))
        progress.onNext(TaskState.Started(uuid))
        try {
            dir.deleteRecursively()
            dir.mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("Empty body for $url")
                val total = body.contentLength()
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        var done = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) progress.onNext(TaskState.Progress(uuid, done.toFloat() / total, null))
                        }
                    }
                }
            }
            if (!part.renameTo(target)) throw IOException("Cannot move ${part.name} to ${target.name}")
            val uri = Uri.fromFile(target)
            setStatus(FileDownloadStatus(uuid, url, uri.toString(), DownloadStatus.COMPLETED))
            progress.onNext(TaskState.Finished(uuid))
            return uri
        } catch (e: Exception) {
            part.delete()
            setStatus(FileDownloadStatus(uuid, url, null, DownloadStatus.FAILED))
            progress.onNext(TaskState.Error(uuid, e))
            throw e
        }
    }

    private companion object {
        const val PART = ".part"
        const val BUFFER_SIZE = 64 * 1024
    }
}
