package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Recognises out-of-memory errors and ends the app on them.
 */
object OomHandler {

    /** True when [t] or one of its causes is an [OutOfMemoryError]. */
    fun isOutOfMemory(t: Throwable): Boolean = generateSequence(t) { it.cause }.any { it is OutOfMemoryError }

    /** Rethrows [t] on the main thread, so the default uncaught-exception handler ends the process. */
    fun crash(t: Throwable) {
        Handler(Looper.getMainLooper()).post { throw t }
    }
}
