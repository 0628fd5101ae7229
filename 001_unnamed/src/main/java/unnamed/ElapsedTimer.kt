package unnamed

import android.os.SystemClock

/**
 * Measures the milliseconds since it was created or last (re)started, for timing logs.
 */
class ElapsedTimer {

    private var startedAt: Long = SystemClock.elapsedRealtime()

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun reset() = start()

    /** Ends the running measure; the next one counts from now. */
    fun stop() = start()

    fun elapsed(): Long = SystemClock.elapsedRealtime() - startedAt

    fun elapsedMillis(): Long = elapsed()
}
