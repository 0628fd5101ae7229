/*
 * Caches serializers by Java class, then by the list of type arguments. The supplied factory fills
 * in missing entries, and the stored result is reused on later calls.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

internal class SerializerCache3<T : Any>(
    compute: (KClass<Any>, List<KType?>) -> KSerializer<T?>,
) : TypeResolver<T> {
    private val serializerFactory = compute

    override fun resolve(key: KClass<Any>, types: List<KType?>): Result<KSerializer<T?>> =
        cache
            .getOrPut(key.java) { CacheBucket() }
            .getMap()
            .getOrPut(types.map { KTypeWrapper(it) }) {
                // Exceptions are kept as a failed Result, which is cached like a success.
                runCatching { serializerFactory(key, types) }
            }

    private val cache = ConcurrentHashMap<Class<*>, CacheBucket<T>>()
}
