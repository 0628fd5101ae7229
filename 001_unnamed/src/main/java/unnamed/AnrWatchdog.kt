/*
 * Runs a watchdog loop on its own thread: it posts a ping task to the handler and waits up to the
 * threshold for the handler's thread to run it. If the ping has not run by then, it logs an ANR
 * carrying the looper thread and blocks until the ping finally runs, so one stall is reported
 * once. The loop ends when stop() sets the volatile flag, when the thread is interrupted, or when
 * the handler rejects a post.
 */
package unnamed

import android.os.Handler

import com.datadog.android.rum.internal.anr.ANRException

import java.util.Objects

class AnrWatchdog @JvmOverloads constructor(
    private val handler: Handler,
    private val anrThresholdMs: Long = 5000L,
    private val anrTestDelayMs: Long = 500L
) : Runnable {

    @Volatile
    private var stopped = false

    fun stop() {
        stopped = true
    }

    override fun run() {
        while (!Thread.interrupted() && !stopped) {
            try {
                // Posts a ping to the handler and reports an ANR if it is not handled within the threshold
                val pingTask = PingTask()
                synchronized(pingTask) {
                    // Posting inside the monitor matters: PingTask.run is synchronized on the same
                    // object, so it cannot set the flag and notify before wait() releases the
                    // lock.
                    if (!handler.post(pingTask)) {
                        // Handler.post returns false when the looper is exiting, so the watchdog
                        // stops for good.
                        return
                    }
                    (pingTask as java.lang.Object).wait(anrThresholdMs)
                    if (!pingTask.isPinged) {
                        val looperThread = handler.looper.thread
                        Objects.requireNonNull(looperThread)
                        RumHolder.getDefaultLogger().log(
                            "Application Not Responding",
                            LogSource.SOURCE,
                            ANRException(looperThread!!),
                            MapUtils.emptyMap<String, Any>()
                        )
                        (pingTask as java.lang.Object).wait()
                    }
                }
                // The pause between pings is skipped when the delay is zero or negative.
                if (anrTestDelayMs > 0L) {
                    Thread.sleep(anrTestDelayMs)
                }
            } catch (e: InterruptedException) {
                break
            }
        }
    }

    private class PingTask : Runnable {
        var isPinged = false
            private set

        /**
         * Synchronized so the flag write and notifyAll happen under the lock that the watchdog
         * waits on.
         */
        @Synchronized
        override fun run() {
            isPinged = true
            (this as java.lang.Object).notifyAll()
        }
    }

    companion object
}
