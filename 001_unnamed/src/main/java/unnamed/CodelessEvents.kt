/*
 * Builds click listeners that wrap a view's existing listener and, after that listener runs, log
 * an app event described by an EventMapping through the Facebook SDK. Each listener holds the root
 * and host views only through weak references and calls sendCodelessEvent. That method extracts
 * parameters with ParameterExtractor, normalises them in transformParameters and hands the logging
 * to the SDK executor. Every entry point on the object first asks CrashGuard whether it is marked
 * as crashing and returns early, or returns null. Any throwable goes to CrashGuard.handleThrowable
 * and is not rethrown.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import com.facebook.FacebookSdk
import java.lang.ref.WeakReference

object CodelessEvents {
    /**
     * Creates a new AppEventLogger from the SDK application context for each event;
     * sendCodelessEvent calls this on the SDK executor.
     */
    private fun logEvent(s: String, bundle: Bundle) {
        if (CrashGuard.isObjectCrashing(CodelessEvents::class.java)) {
            return
        }
        try {
            val context = FacebookSdk.getApplicationContext()
            val newLogger = AppEventLogger.newLogger(
                context
            )
            newLogger.logEvent(s, bundle)
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, CodelessEvents::class.java)
        }
    }

    /**
     * Returns null instead of a listener when CrashGuard marks this object as crashing or when
     * construction throws, so callers must handle a missing listener.
     */
    @JvmStatic
    fun createOnClickListener(mapping: EventMapping, rootView: View, hostView: View): ViewClickListener? {
        return if (CrashGuard.isObjectCrashing(CodelessEvents::class.java)) {
            null
        } else try {
            ViewClickListener(mapping, rootView, hostView)
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, CodelessEvents::class.java)
            null
        }
    }

    @JvmStatic
    fun createOnItemClickListener(mapping: EventMapping, rootView: View, hostView: AdapterView<*>): AdapterItemClickListener? {
        return if (CrashGuard.isObjectCrashing(CodelessEvents::class.java)) {
            null
        } else try {
            AdapterItemClickListener(mapping, rootView, hostView)
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, CodelessEvents::class.java)
            null
        }
    }

    /**
     * Parameters are extracted and transformed on the calling thread while the views are at hand.
     * Only the logging is deferred to the SDK executor, which receives this same Bundle.
     */
    @JvmStatic
    fun sendCodelessEvent(mapping: EventMapping, rootView: View, hostView: View) {
        if (CrashGuard.isObjectCrashing(CodelessEvents::class.java)) {
            return
        }
        try {
            val eventName = mapping.eventName()
            val extract = ParameterExtractor.instance.extract(
                mapping,
                rootView,
                hostView
            )
            transformParameters(extract)
            FacebookSdk.getExecutor()
                .execute {
                    logEvent(eventName, extract)
                }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, CodelessEvents::class.java)
        }
    }

    /**
     * Mutates the bundle in place. A "_valueToSum" string, for example "12.5", is overwritten
     * under the same key by the double that NumberParser.parseDouble returns for it, and an absent
     * key stays absent. "_is_fb_codeless" is set to "1" in every call that gets this far.
     */
    fun transformParameters(parameters: Bundle) {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            val str = parameters.getString("_valueToSum")
            if (str != null) {
                parameters.putDouble(
                    "_valueToSum",
                    NumberParser.parseDouble(str)
                )
            }
            parameters.putString("_is_fb_codeless", "1")
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
        }
    }

    /**
     * Holds the views weakly so the listener does not keep the view hierarchy alive. Once either
     * view is collected, clicks still reach the original listener but no event is sent.
     */
    class AdapterItemClickListener(
        private val mapping: EventMapping,
        rootView: View,
        hostView: AdapterView<*>
    ) : OnItemClickListener {
        private val hostRef: WeakReference<AdapterView<*>>
        private val originalListener: OnItemClickListener?
        private val rootRef: WeakReference<View>
        val isEnabled: Boolean
        /**
         * The original listener runs first, so the app's own handling happens before the event is
         * logged.
         */
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            if (originalListener != null) {
                originalListener.onItemClick(parent, view, position, id)
            }
            val view2 = rootRef.get()
            val view3 = hostRef.get()
            if (view2 != null && view3 != null) {
                sendCodelessEvent(mapping, view2, view3)
            }
        }

        init {
            // Captures whatever listener the view has at construction, so the wrapper must be
            // built before it is installed on the view, or it would capture and call itself.
            this.originalListener = hostView.onItemClickListener
            this.hostRef = WeakReference(hostView)
            this.rootRef = WeakReference(rootView)
            this.isEnabled = true
        }
    }

    /**
     * Uses the same wrapping scheme as AdapterItemClickListener for plain views, and onClick is
     * also guarded by CrashGuard.
     */
    class ViewClickListener(private val mapping: EventMapping, rootView: View, hostView: View) : OnClickListener {
        private val hostRef: WeakReference<View>
        private val originalListener: OnClickListener?
        private val rootRef: WeakReference<View>
        val isEnabled: Boolean = true
        override fun onClick(view: View) {
            if (CrashGuard.isObjectCrashing(this)) {
                return
            }
            try {
                if (originalListener != null) {
                    originalListener.onClick(view)
                }
                val view2 = rootRef.get()
                val view3 = hostRef.get()
                if (view2 == null || view3 == null) {
                    return
                }
                sendCodelessEvent(mapping, view2, view3)
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, this)
            }
        }

        init {
            // View exposes no public getter for its click listener, so the existing one comes from
            // ClickListenerRegistry.
            this.originalListener = ClickListenerRegistry.getExistingOnClickListener(hostView)
            this.hostRef = WeakReference(hostView)
            this.rootRef = WeakReference(rootView)
        }
    }
}
