/*
 * Helpers that return a class's JVM name, create a ConcurrentHashMap typed as MutableMap, and run
 * an action under a lock.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass

object ClassUtils {
    fun getClassName(kClass: KClass<*>): String = kClass.java.name

    fun <K, V> createConcurrentMap(): MutableMap<K, V> = ConcurrentHashMap<K, V>()

    fun <R> runSynchronized(lock: Any, action: () -> R): R = synchronized(lock, action)
}
