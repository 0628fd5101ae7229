/*
 * Turns the application's activity lifecycle callbacks into one shared stream of events for
 * coroutine collectors. register attaches the tracker; after that each callback wraps the activity
 * in a weak reference together with its lifecycle event and pushes it through emit.
 * launchCollector runs a block in the scope from CoroutineScopeProvider and hands it that flow.
 * Saving instance state produces no event.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        /**
         * With replay = 1 a collector that subscribes late first receives the latest event, so it
         * learns the most recent activity's state.
         */
        private val events: MutableSharedFlow<ActivityLifecycleEvent2> =
            MutableSharedFlow(replay = 1, extraBufferCapacity = Channel.UNLIMITED)
        private val scope = CoroutineScopeProvider.instance().scope

        fun register(application: Application) {
            application.registerActivityLifecycleCallbacks(this)
        }

        fun emit(
            activity: Activity,
            event: Lifecycle.Event,
            savedInstanceState: Bundle? = null
        ): Boolean {
            // tryEmit never suspends. The buffer is unbounded, so it does not fail while a
            // collector is still busy, and the callbacks below discard that result.
            return events.tryEmit(
                ActivityLifecycleEvent2(
                    activityReference = WeakReference(activity),
                    event = event,
                    savedInstanceState = savedInstanceState
                )
            )
        }

        /**
         * Each call starts a separate coroutine, and all of them read the same flow, so every
         * collector sees the replayed event plus each event emitted after it subscribes.
         */
        fun launchCollector(
            block: suspend
                CoroutineScope.(flow: SharedFlow<ActivityLifecycleEvent2>) -> Unit
        ) {
            scope.launch {
                block(events)
            }
        }

        /**
         * Only the created event carries a saved state bundle; the other callbacks leave it null
         * through the default.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            emit(activity, Lifecycle.Event.ON_CREATE, savedInstanceState)
        }

        override fun onActivityStarted(activity: Activity) {
            emit(activity, Lifecycle.Event.ON_START)
        }

        override fun onActivityResumed(activity: Activity) {
            emit(activity, Lifecycle.Event.ON_RESUME)
        }

        override fun onActivityPaused(activity: Activity) {
            emit(activity, Lifecycle.Event.ON_PAUSE)
        }

        override fun onActivityStopped(activity: Activity) {
            emit(activity, Lifecycle.Event.ON_STOP)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            emit(activity, Lifecycle.Event.ON_DESTROY)
        }
    }
