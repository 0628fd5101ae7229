/*
 * Turns the application's activity lifecycle callbacks into an RxJava stream of
 * ActivityLifecycleEvent values. Each subscription builds its own callback object, registers it on
 * the Application reached through the given context, and unregisters it when the subscriber
 * disposes. Every callback emits one event carrying the activity's simple class name and the
 * matching ActivityLifecycleType, plus the Activity itself when asked for.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import io.reactivex.rxjava3.core.Observable

object ActivityEvents {

    /**
     * Cold observable: nothing is registered until subscribe, and two subscribers register two
     * separate callback objects. With includeActivity left false, every event's activity field is
     * null, so the stream holds no Activity reference.
     */
    fun observeActivities(context: Context, includeActivity: Boolean = false): Observable<ActivityLifecycleEvent> = Observable.create { emitter ->
        val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            // All seven overrides share this shape and differ only in the type they report. Events
            // arrive in whatever order the platform calls the callbacks.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                emitter.onNext(ActivityLifecycleEvent(
                    activity = if (includeActivity) activity else null,
                    className = activity::class.java.simpleName,
                    type = ActivityLifecycleType.CREATE
                ))
            }

            override fun onActivityDestroyed(activity: Activity) {
                emitter.onNext(ActivityLifecycleEvent(
                    activity = if (includeActivity) activity else null,
                    className = activity::class.java.simpleName,
                    type = ActivityLifecycleType.DESTROY
                ))
            }

            override fun onActivityPaused(activity: Activity) {
                emitter.onNext(ActivityLifecycleEvent(
                    activity = if (includeActivity) activity else null,
                    className = activity::class.java.simpleName,
                    type = ActivityLifecycleType.PAUSE
                ))
            }

            override fun onActivityResumed(activity: Activity) {
                emitter.onNext(ActivityLifecycleEvent(
                    activity = if (includeActivity) activity else null,
                    className = activity::class.java.simpleName,
                    type = ActivityLifecycleType.RESUME
                ))
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                emitter.onNext(ActivityLifecycleEvent(
                    activity = if (includeActivity) activity else null,
                    className = activity::class.java.simpleName,
                    type = ActivityLifecycleType.SAVE_INSTANCE_STATE
                ))
            }

            override fun onActivityStarted(activity: Activity) {
                emitter.onNext(ActivityLifecycleEvent(
                    activity = if (includeActivity) activity else null,
                    className = activity::class.java.simpleName,
                    type = ActivityLifecycleType.START
                ))
            }

            override fun onActivityStopped(activity: Activity) {
                emitter.onNext(ActivityLifecycleEvent(
                    activity = if (includeActivity) activity else null,
                    className = activity::class.java.simpleName,
                    type = ActivityLifecycleType.STOP
                ))
            }

        }

        // If the application context is not an Application, this cast fails and the subscription
        // errors before anything is registered.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // Tying unregister to cancellation keeps the callbacks from outliving the subscriber.
        // Without it the Application would keep calling a disposed emitter.
        emitter.setCancellable { application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks) }
    }
}
