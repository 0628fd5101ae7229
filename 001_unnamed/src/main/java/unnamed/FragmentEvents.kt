package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable

/**
 * Lifecycle events of an activity's fragments, nested ones included, each with the fragment's tag.
 */
object FragmentEvents {

    enum class State { Resumed }

    data class FragmentEvent(val tag: String?, val state: State)

    /**
     * Emits while subscribed; the callbacks are unregistered when the subscription is disposed.
     */
    fun observe(activity: FragmentActivity): Observable<FragmentEvent> = Observable.create { emitter ->
        val fragmentManager = activity.supportFragmentManager
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                emitter.onNext(FragmentEvent(f.tag, State.Resumed))
            }
        }
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
        emitter.setCancellable { fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks) }
    }
}
