package unnamed

import android.content.ComponentCallbacks

fun ComponentCallbacks.dispatchComponentCallbacks(): ServiceContainer? {
    // ContainerOwner receivers use their own container, and all other receivers use the global
    // one.
    val container = when (this) {
        is ContainerOwner -> getContainer()
        else -> GlobalContainer.get()
    }
    // Returns the container found by the lookup above.
    return container
}
