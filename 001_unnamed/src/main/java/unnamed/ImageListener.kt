/*
 * Callback that reports image load progress in bytes and as a percentage.
 */
package unnamed

interface ImageListener {
    fun onProgress(isComplete: Boolean, percentage: Int, bytesRead: Long, totalBytes: Long)
}
