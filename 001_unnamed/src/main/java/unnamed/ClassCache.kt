/*
 * Memoizes one value per Class in a concurrent map; when two threads miss at once, putIfAbsent
 * makes every caller get the first stored value.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.CacheByClass

internal class ClassCache<V : Any>(private val compute: Class<*>.() -> V) : CacheByClass<V>() {
    private val cache = ConcurrentHashMap<Class<*>, V>()

    override fun get(key: Class<*>): V =
        cache[key] ?: key.compute().let { value -> cache.putIfAbsent(key, value) ?: value }
}
