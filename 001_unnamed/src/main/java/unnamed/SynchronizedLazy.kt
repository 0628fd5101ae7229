/*
 * Lazy value guarded by double-checked locking. A read first checks the volatile field without the
 * lock, then checks again inside the lock before running the initializer. The initializer is
 * dropped after it succeeds, and serialization writes an InitializedLazyImpl, which forces
 * evaluation first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable
import kotlin.InitializedLazyImpl
import kotlin.Lazy
import kotlin.UNINITIALIZED_VALUE

class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE
    private var initializer: (() -> T)? = initializer
    /**
     * Without an external lock, the instance itself is used as the lock.
     */
    private val lock = lock ?: this

    private fun writeReplace(): Any = InitializedLazyImpl(value)

    override val value: T
        get() = _value.let {
            if (it !== UNINITIALIZED_VALUE)
                return it as T

            synchronized(lock) {
                if (_value !== UNINITIALIZED_VALUE) {
                    _value as T
                } else {
                    // If the initializer throws, neither field is changed, so the next read tries
                    // again.
                    val answer = initializer!!()
                    _value = answer
                    initializer = null
                    answer
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
