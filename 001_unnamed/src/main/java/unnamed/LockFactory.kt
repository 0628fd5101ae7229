/*
 * Provides two marker symbols and makes LockImpl instances, locked at creation when asked.
 */
package unnamed

internal object LockFactory {

    val NO_OWNER: Symbol = Symbol("NO_OWNER")

    val ALREADY_LOCKED_BY_OWNER: Symbol = Symbol("ALREADY_LOCKED_BY_OWNER")

    fun createLock(locked: Boolean = false): Lock {
        return LockImpl(locked)
    }
}
