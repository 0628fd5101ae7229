/*
 * Wraps a Throwable with a handled flag that can change from unhandled to handled at most once,
 * with atomic updates across threads.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class HandledCause(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    // Accessed only through handledUpdater
    @Volatile
    private var `_handled$volatile`: Int = if (handled) 1 else 0

    val isHandled: Boolean get() = handledUpdater.get(this) == 1
    /**
     * Returns true only for the caller that changes the flag from 0 to 1. Later calls, and calls
     * on an instance created as handled, return false.
     */
    fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString() = "${this::class.java.simpleName}[$cause]"

    private companion object {
        /**
         * The field name string must match the property's JVM field name exactly, or newUpdater
         * fails when the class initializes.
         */
        val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledCause::class.java, "_handled\$volatile")
    }
}
