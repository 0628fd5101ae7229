/*
 * Logs a permissions stream error with its throwable through the Sentry logcat adapter.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

object PermissionsErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        io.sentry.android.core.SentryLogcatAdapter.e("PERMISSIONS_DEBUG", "Error getting permissions", t)
    }
}
