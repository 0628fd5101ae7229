/*
 * Caches class names per KClass in a concurrent map and computes each name on its first lookup.
 */
package unnamed

import kotlin.reflect.KClass

@JvmField
val nameCache = ClassUtils.instance.createConcurrentMap<KClass<*>, String>()

fun KClass<*>.getName() = nameCache[this] ?: computeName()

fun KClass<*>.computeName() = ClassUtils.instance.getClassName(this).apply { nameCache[this@computeName] = this }
