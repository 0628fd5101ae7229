package ai.sync.calls.logging

import android.util.Log
import unnamed.Logger

/**
 * The app's tagged log calls under the names its packages import; each one goes through the one
 * real logger, [Logger]'s companion, which writes to Logcat under the tag's name.
 */
object AppLogger {

    val instance: AppLogger
        get() = this

    /** The same logger under the name some callers reach it by. */
    val Default: AppLogger
        get() = this

    fun log(tag: Any, message: String) = Logger.log(tag.toString(), message)

    fun logMessage(tag: Any, message: String) = Logger.log(tag.toString(), message)

    fun logEvent(tag: Any, message: String) = Logger.log(tag.toString(), message)

    fun d(tag: Any, message: () -> String) = Logger.d(tag, message)

    fun d(tag: String, message: String) = Logger.d(tag, message)

    fun debug(message: String) = Logger.logDebug(message)

    fun debug(tag: Any, message: String) = Logger.d(tag.toString(), message)

    fun logDebug(tag: Any, string: String) = Logger.d(tag.toString(), string)

    /** The same call where the caller names its tag a sub-scope. */
    fun logDebug(subScope: String, message: String, throwable: Throwable? = null) =
        Logger.log(subScope, { if (throwable == null) message else "$message: $throwable" })

    fun info(tag: Any, message: String) = Logger.i(tag.toString(), message)

    fun logInfo(tag: Any, message: String, throwable: Throwable? = null) = Logger.logInfo(tag.toString(), message, throwable)

    fun logTrace(tag: Any, message: String) = Logger.logVerbose(tag.toString(), message)

    fun logVerbose(tag: Any, message: String) = Logger.logVerbose(tag.toString(), message)

    fun logWarning(tag: Any, message: String, throwable: Throwable? = null) {
        Log.w(tag.toString(), message, throwable)
    }

    fun logNotice(tag: Any, message: String) = Logger.i(tag.toString(), message)

    fun logAlert(tag: Any, message: String) {
        Log.w(tag.toString(), message)
    }

    fun logError(tag: Any, message: String? = null, throwable: Throwable? = null) = Logger.logError(tag, message.orEmpty(), throwable)

    fun error(tag: Any, message: String, throwable: Throwable? = null) = Logger.logError(tag, message, throwable)

    fun e(tag: Any, message: String, throwable: Throwable? = null) = Logger.logError(tag, message, throwable)

    fun logException(tag: Any, message: String, throwable: Throwable? = null) = Logger.logError(tag, message, throwable)

    fun logFailure(tag: Any, message: String, throwable: Throwable? = null) = Logger.logError(tag, message, throwable)

    /** Reports a failed action ([message]) of the [tag] feature. */
    fun report(tag: Any, message: String) = Logger.logError(tag, message, null)
}
