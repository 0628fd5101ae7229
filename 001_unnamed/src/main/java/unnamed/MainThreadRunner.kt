/*
 * Runs blocks on the main thread by posting them to a main-looper Handler.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class MainThreadRunner() {
    private val handler = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        handler.post { block() }
    }
}
