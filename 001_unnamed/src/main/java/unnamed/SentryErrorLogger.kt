/*
 * Reports throwables to Sentry's logcat adapter under the tag Error. It also holds a swappable
 * volatile error callback that defaults to a no-op.
 */
package unnamed

object SentryErrorLogger {
    @Volatile
    var errorLogger: (String, String, Throwable) -> Unit = defaultErrorHandler
    fun reportError(throwable: Throwable) {
        io.sentry.android.core.SentryLogcatAdapter.e("Error", "Error", throwable)
    }
}

private val defaultErrorHandler: (String, String, Throwable) -> Unit = ::noOpLog
private fun noOpLog(message: String, provider: String, error: Throwable) {
    //no op
}
