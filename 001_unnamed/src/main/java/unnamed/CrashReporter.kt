package unnamed

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends logs and non-fatal errors to Crashlytics. Where Firebase is not set up (no default app),
 * they go to logcat instead.
 */
object CrashReporter {
    private const val TAG = "CrashReporter"

    @JvmStatic
    val instance: CrashReporter
        get() = this

    private fun crashlytics(): FirebaseCrashlytics? =
        try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            null
        }

    @JvmStatic
    fun log(message: String) {
        val crashlytics = crashlytics()
        if (crashlytics != null) crashlytics.log(message) else Log.i(TAG, message)
    }

    @JvmStatic
    fun recordException(e: Throwable) {
        val crashlytics = crashlytics()
        if (crashlytics != null) crashlytics.recordException(e) else Log.e(TAG, "Non-fatal", e)
    }

    @JvmStatic
    fun record(e: Throwable) = recordException(e)

    @JvmStatic
    fun report(e: Throwable) = recordException(e)

    @JvmStatic
    fun reportError(e: Throwable) = recordException(e)

    @JvmStatic
    fun recordError(e: Throwable) = recordException(e)

    @JvmStatic
    fun logException(e: Throwable) = recordException(e)
}
