/*
 * Attaches prediction click listeners to the visible views of tracked activities. A companion map
 * keyed by activity hash code holds one manager per activity. startTracking creates or reuses that
 * manager and registers it as a global layout listener, and stopTracking removes it and
 * unregisters it. The first attach and every later layout pass run a scan that flattens the
 * content root, skips sensitive inputs and attaches listeners to views with a short description.
 * Each entry point checks CrashGuard first and sends failures to it instead of throwing.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class ActivityPredictionManager(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The activity is held weakly, so a manager kept in the static map does not keep a finished
     * activity reachable; every use must handle get() returning null.
     */
    private val activityRef: WeakReference<Activity> = WeakReference<Activity>(activity)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards attach and detach, so repeated start or stop calls change the layout listener
     * registration only when the flag actually flips.
     */
    private val attached = AtomicBoolean(false)

    companion object {
        // Keyed by hashCode rather than by the activity itself, and a plain HashMap with no
        // synchronization.
        private val trackers: MutableMap<Int, ActivityPredictionManager> = HashMap()
        @JvmStatic
        fun startTracking(activity: Activity) {
            val hash = activity.hashCode()
            // getOrPut returns the existing manager for an activity that is already tracked, so a
            // second start only repeats the guarded attach; when CrashGuard disables the class the
            // map is null and the call ends here.
            val manager = getTrackers()?.getOrPut(hash) { ActivityPredictionManager(activity) } ?: return
            startTracking(manager)
        }

        @JvmStatic
        fun stopTracking(activity: Activity) {
            val hash = activity.hashCode()
            // Because the entry is removed before detaching, a later startTracking for the same
            // activity builds a fresh manager.
            val manager = getTrackers()?.remove(hash)
            if (manager != null) {
                stopTracking(manager)
            }
        }

        private fun getTrackers(): MutableMap<Int, ActivityPredictionManager>? {
            if (CrashGuard.isDisabled(ActivityPredictionManager::class.java)) {
                return null
            }
            try {
                return trackers
            } catch (th: Throwable) {
                CrashGuard.handleError(th, ActivityPredictionManager::class.java)
                return null
            }
        }

        private fun logVisibleViews(manager: ActivityPredictionManager) {
            if (CrashGuard.isDisabled(ActivityPredictionManager::class.java)) {
                return
            }
            try {
                // Ordinary exceptions from the scan are swallowed here, and only throwables that
                // are not Exceptions reach CrashGuard.
                try {
                    val rootView: View? = findContentRootView(manager.activityRef.get())
                    val activity: Activity? = manager.activityRef.get()
                    // The activity is read again after the root is located, so if either one has
                    // been collected the scan ends silently.
                    if (rootView == null || activity == null) {
                        return
                    }
                    val allViews: List<View> =
                        ViewTreeSerializer.flatten(rootView)
                    for (view in allViews) {
                        if (SensitiveInputDetector.isSensitiveInput(view)) {
                            continue
                        }
                        val elementConstruct: String =
                            ViewTreeSerializer.describe(view)
                        // Views whose description is empty or longer than 300 characters get no
                        // listener; a 301-character description, for example, is skipped.
                        if (elementConstruct.isNotEmpty() && elementConstruct.length <= 300) {
                            val activityName: String = activity.getLocalClassName()
                            PredictionClickListener.attachListener(
                                view,
                                rootView,
                                activityName
                            )
                        }
                    }
                } catch (ignored: Exception) {
                }
            } catch (th: Throwable) {
                CrashGuard.handleError(th, ActivityPredictionManager::class.java)
            }
        }

        private fun startTracking(manager: ActivityPredictionManager) {
            if (CrashGuard.isDisabled(ActivityPredictionManager::class.java)) {
                return
            }
            try {
                manager.attachListener()
            } catch (th: Throwable) {
                CrashGuard.handleError(th, ActivityPredictionManager::class.java)
            }
        }

        private fun stopTracking(manager: ActivityPredictionManager) {
            if (CrashGuard.isDisabled(ActivityPredictionManager::class.java)) {
                return
            }
            try {
                manager.detachListener()
            } catch (th: Throwable) {
                CrashGuard.handleError(th, ActivityPredictionManager::class.java)
            }
        }
    }

    private fun scheduleLogging() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            val runnable = Runnable { logVisibleViews(this) }
            // On the main thread the scan runs at once, inside the layout callback; from any other
            // thread it is posted to the main looper so the views are touched only on the UI
            // thread.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                runnable.run()
            } else {
                handler.post(runnable)
            }
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
        }
    }

    private fun attachListener() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            // Only the call that flips the flag from false to true registers the listener and runs
            // the first scan.
            if (!attached.getAndSet(true)) {
                val root = findContentRootView(
                    activityRef.get()
                )
                if (root != null) {
                    val observer = root.viewTreeObserver
                    if (!observer.isAlive) {
                        return
                    }
                    observer.addOnGlobalLayoutListener(this)
                    scheduleLogging()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
        }
    }

    private fun detachListener() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            // Only the call that flips the flag back to false unregisters the listener.
            if (attached.getAndSet(false)) {
                val root = findContentRootView(
                    activityRef.get()
                )
                if (root != null) {
                    val observer = root.viewTreeObserver
                    if (!observer.isAlive) {
                        return
                    }
                    observer.removeOnGlobalLayoutListener(this)
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
        }
    }

    /**
     * Runs on every layout pass of the tracked tree, so the scan and listener attachment repeat
     * whenever the layout changes.
     */
    override fun onGlobalLayout() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            scheduleLogging()
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
        }
    }
}
