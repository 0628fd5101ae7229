package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A lifecycle for observations outside a screen (an adapter's rows): bind() makes it RESUMED,
 * detach() and clear() end it (DESTROYED), which removes every observer; bind() starts it again.
 */
class DisposableBag : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = registry

    fun bind() {
        registry.currentState = Lifecycle.State.RESUMED
    }

    fun detach() = destroy()

    fun clear() = destroy()

    private fun destroy() {
        // The registry can't go from INITIALIZED straight to DESTROYED.
        if (registry.currentState == Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.CREATED
        registry.currentState = Lifecycle.State.DESTROYED
    }
}
