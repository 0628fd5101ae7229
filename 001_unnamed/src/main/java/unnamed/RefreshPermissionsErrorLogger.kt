/*
 * Logs a failed permissions refresh with its throwable through the Sentry logcat adapter.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

object RefreshPermissionsErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        io.sentry.android.core.SentryLogcatAdapter.e("PERMISSIONS_DEBUG", "refreshPermissions: ERROR", t)
    }
}
