package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface LifecycleHolder<out ViewModel> : LifecycleOwner {

    /**
     * Implementers supply only currentLifecycle(); getLifecycle always delegates to it.
     */
    override fun getLifecycle(): Lifecycle = currentLifecycle()

    fun currentLifecycle(): Lifecycle
}
