/*
 * Remembers the most recently started activity through lifecycle callbacks registered at
 * construction. The application context must be an App instance, or the constructor's cast throws.
 */
package unnamed

import ai.sync.calls.App
import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

class CurrentActivityTracker(private val context: Context) {

    /**
     * The reference is weak, so the activity is not kept alive. It is replaced on each start and
     * never cleared, so it may hold a stopped activity.
     */
    private val currentActivityRef: AtomicReference<WeakReference<Activity>> = AtomicReference<WeakReference<Activity>>(WeakReference(null))

    init {
        (context.applicationContext as App).registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks() {
            override fun onActivityStarted(activity: Activity) {
                currentActivityRef.set(WeakReference(activity))
                Logger.log(LogCategory.STREAM_TAG, { "onActivityStarted $activity" })
            }
        })
    }

    fun getCurrentActivity(): Activity? {
        return currentActivityRef.get().get()
    }
}
