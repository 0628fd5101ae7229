/*
 * Describes one download as a read-only view: its identity, source URL and target file, status,
 * progress and byte counts, network, priority and retry settings, headers and extras, and error
 * details. It can be passed between components either as a Parcelable or as a Serializable.
 */
package unnamed

import android.net.Uri
import android.os.Parcelable
import java.io.Serializable

internal interface Download : Parcelable, Serializable {
    val id: Int

    val namespace: String

    val url: String

    val file: String

    val status: DownloadStatus2

    val request: DownloadRequest

    val progress: Int

    val tag: String

    val fileUri: Uri

    val error: DownloadError

    val createdAt: Long

    val downloaded: Long

    val total: Long

    val speed: Long

    val networkType: NetworkType2

    val priority: Priority

    val retryCount: Int

    val extras: ParamMap

    val group: Int

    val autoRetry: Boolean

    val attempts: Int

    val headers: Map<String, String>

    val estimatedTimeLeftInMilli: Long

    val errorReason: EnqueueAction
}
