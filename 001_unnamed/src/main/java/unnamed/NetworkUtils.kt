/*
 * Checks network availability: when offline, checkInternetConnection returns false at once and
 * posts onError(NO_INTERNET), then onPauseProgress(true), to the main thread.
 */
package unnamed

import android.content.Context

private fun notifyNoInternet(
    onError: (NetworkError) -> Unit,
    onPauseProgress: (Boolean) -> Unit
) {
    onError(NetworkError.NO_INTERNET)
    onPauseProgress(true)
}

fun checkInternetConnection(
    context: Context,
    onPauseProgress: (Boolean) -> Unit,
    onError: (NetworkError) -> Unit
): Boolean {
    if (!context.isNetworkAvailable()) {
        MainThreadUtils.runOnMainThread {
            notifyNoInternet(onError, onPauseProgress)
        }
        return false
    }
    return true
}
