/*
 * Holds a namespace name and a volatile flag, and runs callbacks under one lock per instance.
 */
package unnamed

class SynchronizedNamespace(val namespace: String) {
    private val lock = Any()
    @Volatile
    var enabled = false
    fun runSynchronized(func: (SynchronizedNamespace) -> Unit) = synchronized(lock) {
        func(this)
    }
}
