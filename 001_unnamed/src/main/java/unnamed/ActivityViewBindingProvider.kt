package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty

/**
 * An activity's view binding, created by viewBinder on first read and cleared, with
 * onViewDestroyed called, when the activity is destroyed.
 */
class ActivityViewBindingProvider<in A : ComponentActivity, out T : ViewBinding>(
    onViewDestroyed: (T) -> Unit,
    viewBinder: (A) -> T
) : LifecycleViewBindingProperty<A, T>(viewBinder, onViewDestroyed), ViewBindingProperty2<A, T> {

    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef
}
