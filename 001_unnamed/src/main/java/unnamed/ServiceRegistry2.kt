/*
 * Process-wide singleton holding a concurrent string-keyed object cache, an initialization flag
 * and one shared DefaultRumMonitor, created when the object is first accessed.
 */
package unnamed

import kotlin.jvm.JvmStatic

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object ServiceRegistry2 {
    @JvmField
    val cache: MutableMap<String, Any> = ConcurrentHashMap<String, Any>()

    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmStatic
    val logger: RumMonitor = DefaultRumMonitor()
}
