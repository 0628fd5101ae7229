/*
 * Memoises serializer lookups per class and per list of type arguments. Failures are cached too,
 * as Result values, so a failing computation runs once per key.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.KSerializer

internal class SerializerCache5<T : Any>(
    private val computeSerializer: (KClass<Any>, List<KType>) -> KSerializer<T>
) : TypeResolver<T> {

    private val cache = ClassValueMap<CacheBucket<T>>()

    override fun resolve(key: KClass<Any>, types: List<KType>): Result<KSerializer<T>> {
        val holder = cache[key.java]
        // The bucket for a class is created on first lookup and reused afterwards.
        val typeBucket = holder.reference.get() ?: holder.getOrSet { CacheBucket<T>() }

        val wrappedTypes = types.map(::jf9)
        val serializerResult = typeBucket.resultsByTypes.getOrPut(wrappedTypes) {
            runCatching { computeSerializer(key, types) }
        }

        return serializerResult
    }
}
