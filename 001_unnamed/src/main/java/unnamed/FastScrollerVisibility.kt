/*
 * Debounces fade-in and fade-out of a fast scroller on the main thread, so only the latest request
 * within the delay takes effect.
 */
package unnamed

import ai.sync.calls.common.fastscroll.FastScroller
import android.os.Handler
import android.os.Looper

class FastScrollerVisibility(private val fastScroller: FastScroller) {

    companion object {
        private fun updateScrollerVisibility(show: Boolean, scrollerVisibility: FastScrollerVisibility) {
            if (show) {
                fadeIn(scrollerVisibility.fastScroller)
            } else {
                fadeOut(scrollerVisibility.fastScroller)
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var pendingRunnable: Runnable? = null

    /**
     * Removes the previous runnable first, so a show followed by a hide within 300 ms ends with
     * only the hide.
     */
    fun scheduleVisibility(show: Boolean, delay: Long = 300L) {
        pendingRunnable?.let {
            handler.removeCallbacks(it)
        }
        pendingRunnable = Runnable {
            updateScrollerVisibility(show, this)
        }
        handler.postDelayed(pendingRunnable!!, delay)
    }


    fun cancelPending() {
        // Passing null removes every callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
