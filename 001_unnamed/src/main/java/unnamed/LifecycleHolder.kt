/*
 * Routes LifecycleOwner.lifecycle to currentLifecycle(), calling it again on every read.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface LifecycleHolder<out ViewModel> : LifecycleOwner {

    override val lifecycle: Lifecycle get() = currentLifecycle()

    fun currentLifecycle(): Lifecycle
}
