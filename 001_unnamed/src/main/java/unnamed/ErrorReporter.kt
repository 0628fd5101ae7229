package unnamed

import android.util.Log

/**
 * Reports states that should not be reached. The report calls log the problem and return; fail,
 * reportError(), reportInvalidState and noWhenBranchMatched throw, for branches that have no value
 * to give.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    val instance: ErrorReporter
        get() = this

    @JvmStatic
    fun get(): ErrorReporter = this

    @JvmStatic
    fun report() = reportError(IllegalStateException("Unexpected state"))

    @JvmStatic
    fun report(message: String) = reportError(IllegalStateException(message))

    @JvmStatic
    fun report(message: String, value: Any?) = reportError(IllegalStateException(message + value))

    @JvmStatic
    fun report(throwable: Throwable) = reportError(throwable)

    @JvmStatic
    fun reportError(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    fun reportUnexpected() = report("Unexpected value")

    fun reportUnknownAction() = report("Unknown action")

    fun reportError(): Nothing = throw IllegalStateException("Unexpected state")

    fun reportInvalidState(): Nothing = throw IllegalStateException("Invalid state")

    fun fail(): Nothing = throw IllegalStateException("Unreachable state")

    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
