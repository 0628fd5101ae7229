package unnamed

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * The app-wide stream of file upload progress: FileUploader reports each upload's steps here (by
 * file uuid) and the file lists' progress trackers observe them.
 */
class UploadProgressBus : DownloadCallback, ObservableSource2 {
    private val updates = PublishRelay.create<UploadProgress>()

    override fun onStarted(uuid: String) = updates.accept(UploadProgress.Uploading(uuid, 0f))

    override fun onProgress(uuid: String, progress: Float) = updates.accept(UploadProgress.Uploading(uuid, progress))

    override fun onCompleted(uuid: String) = updates.accept(UploadProgress.Completed(uuid))

    override fun onFailed(uuid: String, th: Throwable) = updates.accept(UploadProgress.Error(uuid, th))

    override fun observeUpdates(): Observable<UploadProgress> = updates.hide()
}
