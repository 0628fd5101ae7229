/*
 * Wraps Android logging: debug and info messages go straight to Log, while errors are sent through
 * Sentry's logcat adapter.
 */
package unnamed

import android.annotation.SuppressLint
import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

@SuppressLint("LogNotTimber")
internal class AppLogger {

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun error(tag: String, msg: String, throwable: Throwable?) {
        // The throwable is passed only when present; a null one selects the overload without it.
        if (throwable != null) {
            SentryLogcatAdapter.e(tag, msg, throwable)
        } else {
            SentryLogcatAdapter.e(tag, msg)
        }
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
