/*
 * Reports each download's start, progress, completion or failure, keyed by uuid.
 */
package unnamed

interface DownloadCallback {
    fun onCompleted(uuid: String)
    fun onFailed(uuid: String, th: Throwable)
    fun onProgress(uuid: String, progress: Float)
    fun onStarted(uuid: String)
}
