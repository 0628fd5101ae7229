/*
 * Declares a logger contract with an enable switch and four levels. Its companion offers
 * static-style helpers that each call android.util.Log directly, never going through an instance
 * or the enable switch. Object tags become tag names through toString. Message lambdas run on
 * every call, whatever level Logcat filters, so building the text always costs its work.
 */
package unnamed

import android.util.Log

interface Logger {

    fun setEnabled(enabled: Boolean)
    fun debug(message: String)
    fun info(message: String)
    fun warn(message: String, throwable: Throwable?)
    fun error(message: String, throwable: Throwable?)

    /** The app's own log calls: each goes to Logcat under its tag's name. */
    companion object {
        // Returns the companion itself, so Logger.instance.log(...) and Logger.log(...) reach the
        // same helpers.
        val instance: Companion
            get() = this

        fun log(tag: Any, message: () -> String, logThread: Boolean = false, skipTracking: Boolean = false) {
            // With logThread set on the main thread, message "start" is logged as "[main] start".
            val text = if (logThread) "[${Thread.currentThread().name}] ${message()}" else message()
            Log.d(tag.toString(), text)
        }

        /** The same call with the message as a trailing lambda: Logger.log(tag) { "..." }. */
        fun log(tag: Any, logThread: Boolean = false, skipTracking: Boolean = false, block: () -> String) =
            log(tag, block, logThread, skipTracking)

        fun d(tag: Any, message: () -> String, verbose: Boolean = false) {
            // The verbose flag only chooses between Logcat's verbose and debug levels; the message
            // is the same.
            if (verbose) Log.v(tag.toString(), message()) else Log.d(tag.toString(), message())
        }

        /** The same call with the message as a trailing lambda: Logger.d(tag) { "..." }. */
        fun d(tag: Any, verbose: Boolean = false, block: () -> String) = d(tag, block, verbose)

        fun d(tag: String, message: String) {
            Log.d(tag, message)
        }

        fun i(tag: Any, message: () -> String) {
            Log.i(tag.toString(), message())
        }

        fun i(tag: String, message: String) {
            Log.i(tag, message)
        }

        fun logError(tag: Any, message: () -> String, throwable: Throwable?) {
            Log.e(tag.toString(), message(), throwable)
        }

        fun logError(tag: Any, message: String, throwable: Throwable?) {
            Log.e(tag.toString(), message, throwable)
        }

        fun logInfo(tag: String, message: String, throwable: Throwable? = null) {
            Log.i(tag, message, throwable)
        }

        fun logVerbose(tag: String, message: String) {
            Log.v(tag, message)
        }

        fun logException(e: Throwable, where: String) {
            // The where string becomes the tag, and the throwable's own message is the text, with
            // its stack trace attached.
            Log.e(where, e.message, e)
        }

        fun logValue(value: Any?) {
            // A null value still logs, since Kotlin's toString on a null receiver gives "null".
            Log.d("Logger", value.toString())
        }

        fun debug(tag: Any, message: () -> String) {
            Log.d(tag.toString(), message())
        }

        fun error(tag: Any, message: () -> String, throwable: Throwable?) {
            Log.e(tag.toString(), message(), throwable)
        }

        fun log(tag: String, message: String) {
            Log.d(tag, message)
        }

        fun logDebug(message: String) {
            Log.d("Logger", message)
        }

        /** Reports a message about an unexpected state met in [source]. */
        fun report(message: String, source: Class<*>) {
            Log.w(source.simpleName, message)
        }
    }
}
