package unnamed

import android.util.Log

/**
 * Logs an error message where the code recovers instead of throwing.
 */
object ExceptionLogger {
    private const val TAG = "ExceptionLogger"

    fun report(message: String?) {
        Log.e(TAG, message.toString())
    }

    fun log(message: String?) = report(message)
}
