package unnamed

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Guards SDK entry points: once a class or object has thrown, it is marked crashing and its
 * guarded calls return at once. Guarding only starts after enable(); before that nothing is marked.
 */
object CrashGuard {
    private const val TAG = "CrashGuard"

    private val crashingObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @Volatile
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashingObjects) { o in crashingObjects }

    @JvmStatic
    fun isCrashing(o: Any): Boolean = isObjectCrashing(o)

    @JvmStatic
    fun isDisabled(o: Any): Boolean = isObjectCrashing(o)

    /** Marks o as crashing (when enabled) and reports the throwable instead of throwing it. */
    @JvmStatic
    fun handleThrowable(e: Throwable?, o: Any) {
        if (!enabled) return
        synchronized(crashingObjects) { crashingObjects.add(o) }
        Log.w(TAG, "Disabled after a crash in ${if (o is Class<*>) o.name else o.javaClass.name}", e)
        if (e != null) CrashReporter.recordException(e)
    }

    @JvmStatic
    fun handleError(e: Throwable?, o: Any) = handleThrowable(e, o)

    @JvmStatic
    fun handleCrash(e: Throwable?, o: Any) = handleThrowable(e, o)

    @JvmStatic
    fun handleException(e: Throwable?, o: Any) = handleThrowable(e, o)

    @JvmStatic
    fun reportError(e: Throwable?, o: Any) = handleThrowable(e, o)

    @JvmStatic
    fun recordCrash(e: Throwable?, o: Any) = handleThrowable(e, o)

    @JvmStatic
    fun report(e: Throwable?, o: Any) = handleThrowable(e, o)
}

/** The same guard under the names some callers use. */
typealias CrashShield = CrashGuard
typealias CrashShieldHandler = CrashGuard
