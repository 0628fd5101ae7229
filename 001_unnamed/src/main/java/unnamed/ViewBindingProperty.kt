/*
 * Activity version of a lazily created view-binding delegate. The activity itself serves as the
 * lifecycle owner, and the binding may be created only once the activity has a window, unless
 * viewNeedsInitialization is false.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ViewBindingProperty<A : ComponentActivity, T : ViewBinding>(
        onViewDestroyed: (T) -> Unit,
        private val viewNeedsInitialization : Boolean  = true,
        viewBinder: (A) -> T
) : BaseViewBindingProperty<A, T>(viewBinder, onViewDestroyed) {
    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef

    override fun shouldInitialize(thisRef: A): Boolean {
        return !viewNeedsInitialization || thisRef.window != null
    }
}
