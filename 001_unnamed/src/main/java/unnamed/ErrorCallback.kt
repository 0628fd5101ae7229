/*
 * Single-method callback that receives the Throwable of a failure.
 */
package unnamed

interface ErrorCallback {
    fun onError(error: Throwable)
}
