/*
 * Choreographer frame callback that works out the frame rate from the gap between consecutive
 * frame timestamps and reports it to a FrameObserver. It re-posts itself after each frame for as
 * long as keepRunning returns true.
 */
package unnamed

import android.view.Choreographer

internal class VitalFrameCallback(
    private val observer: FrameObserver,
    private val keepRunning: () -> Boolean,
) : Choreographer.FrameCallback {
    private var lastFrameTimeNanos: Long = 0L

    override fun doFrame(frameTimeNanos: Long) {
        // The first frame only records its time, and a timestamp that does not increase is
        // skipped. Example: frames 16,666,667 ns apart give 1,000,000,000 / 16,666,667 ≈ 60.0 fps.
        if (lastFrameTimeNanos != 0L && frameTimeNanos - lastFrameTimeNanos > 0) {
            val fps = NANOS_PER_SECOND / (frameTimeNanos - lastFrameTimeNanos)
            // Rates outside 1 to 240 are dropped. For example, a two-second gap gives 0.5 and is
            // not reported.
            if (fps in FPS_RANGE) {
                observer.onFrameRate(fps)
            }
        }
        lastFrameTimeNanos = frameTimeNanos
        if (keepRunning()) {
            try {
                // Choreographer.getInstance needs a Looper on the current thread. Without one, the
                // exception is logged and the callback chain stops.
                Choreographer.getInstance().postFrameCallback(this)
            } catch (e: IllegalStateException) {
                AppDefaults.defaultSettings.log(
                    logLevel = InternalLogger.LogLevel.ERROR,
                    logCategory = InternalLogger.LogCategory.MAINTAINER,
                    message = "Unable to post VitalFrameCallback, thread doesn't have looper",
                    tr = e,
                )
            }
        }
    }

    private companion object {
        const val NANOS_PER_SECOND = 1_000_000_000.0
        val FPS_RANGE = 1.0..240.0
    }
}
