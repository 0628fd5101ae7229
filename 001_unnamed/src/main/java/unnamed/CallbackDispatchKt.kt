package unnamed

import android.content.ComponentCallbacks

fun ComponentCallbacks.dispatchComponentCallbacks(): ServiceContainer? {
    // ContainerOwner receivers use their own container, and all other receivers use the global
    // one.
    when (this) {
        is ContainerOwner -> getContainer()
        else -> GlobalContainer.get()
    }
    // Returns null on every path, whatever the lookup above finds.
    return null
}
