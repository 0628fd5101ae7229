/*
 * Single-method callback that receives a possibly null result together with a DownloadReason.
 */
package unnamed

internal fun interface ResultListener<T : Any> {

    fun onResult(data: T?, downloadReason: DownloadReason)
}
