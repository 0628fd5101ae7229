package unnamed

import android.os.Handler
import android.os.Looper

private val mainThreadHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Posts the action to run later on the main looper, even when called from the main thread.
 */
fun postToMainThread(action: () -> Unit) {
    mainThreadHandler.post(action)
}
