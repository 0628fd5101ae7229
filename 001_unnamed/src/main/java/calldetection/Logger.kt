package calldetection

import android.util.Log

/** Call detection's log. */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
