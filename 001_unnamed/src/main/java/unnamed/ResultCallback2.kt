/*
 * Callback with one method that receives a failure's Throwable and one that signals completion.
 */
package unnamed

interface ResultCallback {
    fun onError(error: Throwable)

    fun onFinished()
}
