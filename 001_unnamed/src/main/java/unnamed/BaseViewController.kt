/*
 * Base for controllers that own a view model and a layout inflater, and that report the lifecycle
 * passed in as their own. At construction it registers an observer on that lifecycle. On
 * ON_DESTROY the observer logs the controller and view model class names, then calls the
 * overridable onDestroyed hook. onStart and onStop are empty hooks that nothing here calls.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

abstract class BaseViewController<ViewModel: Any>(
    view: View,
    val viewModel: ViewModel,
    lifecycle: Lifecycle,
): LifecycleOwner {

    /** The controller's content view, which a host adds to its container. */
    abstract val view: View

    private val observedLifecycle = lifecycle
    private val ownerLifecycle = lifecycle
    /**
     * Built from the constructor's view argument rather than the abstract view property, because a
     * subclass has not yet set that property while this base class initialises.
     */
    val layoutInflater = LayoutInflater.from(view.context)

    init {
        observedLifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                Logger4.log(LogLevel2.DEBUG, message = {
                    "onDestroy controller :: ${this@BaseViewController::class.java.simpleName}" +
                            "view model :: ${viewModel::class.java.simpleName}"
                })
                onDestroyed()
            }
        })
    }

    open fun onDestroyed() {
    }
    open fun onStart() {
    }
    open fun onStop() {
    }

    override val lifecycle: Lifecycle
        get() = ownerLifecycle
}
