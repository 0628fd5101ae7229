package unnamed

import android.util.Log

/** Warnings of the list adapters: the message and the value it is about, to Logcat. */
object AdapterLogger {
    private const val TAG = "MultiTypeAdapter"

    @JvmStatic
    fun warn(message: String, value: Any?) {
        Log.w(TAG, message + value)
    }
}
