/*
 * Builds touch listeners that log a click on each ACTION_UP and then pass the touch to whatever
 * touch listener the host view had before. Creation goes through CrashGuard. It returns null when
 * the class is flagged as crashing or construction throws.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

object ViewClickListenerFactory {
    @JvmStatic fun create(
        mapping: EventMapping,
        rootView: View,
        hostView: View
    ): ClickTrackingListener? {
        // Once CrashGuard flags this class, no listener is built at all.
        if (CrashGuard.isCrashing(ViewClickListenerFactory::class.java)) {
            return null
        }
        try {
            return ClickTrackingListener(mapping, rootView, hostView)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ViewClickListenerFactory::class.java)
            return null
        }
    }
    class ClickTrackingListener(
        private val mapping: EventMapping,
        rootView: View,
        hostView: View
    ) : View.OnTouchListener {
        private val existingListener: View.OnTouchListener?
        var enabled = true
            private set
        /**
         * Both views are held weakly so the listener does not keep them alive.
         */
        private val hostViewRef: WeakReference<View> = WeakReference(hostView)
        private val rootViewRef: WeakReference<View> = WeakReference(rootView)

        /**
         * Logging stops once either view is collected, but forwarding goes on; with no earlier
         * listener it returns false, leaving the touch unconsumed.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            val rootView = rootViewRef.get()
            val hostView = hostViewRef.get()
            if (rootView != null && hostView != null &&
                motionEvent.action == MotionEvent.ACTION_UP) {
                ClickEventLogger.logClick(mapping, rootView, hostView)
            }

            // forward touch to existing listener if exists
            return existingListener != null && existingListener.onTouch(view, motionEvent)
        }


        init {
            // Read once at construction, so the forwarding target is the listener present before
            // this one was installed.
            existingListener = ClickListenerRegistry.getExistingTouchListener(hostView)
        }
    }
}
