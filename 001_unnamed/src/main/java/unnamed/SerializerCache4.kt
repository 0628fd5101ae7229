package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
internal class SerializerCache4<T : Any>(val compute: (clazz: KClass<*>) -> KSerializer<T>) :
    KSerializerCache<T> {
    /**
     * Keyed by the Java class of each KClass, so each class gets one SerializerHolder.
     */
    private val cache = ClassScopedCache<SerializerHolder<T>>()

    override fun getSerializer(key: KClass<Any>): KSerializer<T> {
        // The KClass is converted to its Java class before the lookup.
        val holder = cache.get(key.java) as TypeHolder<SerializerHolder<T>>
        // Reads the cached value first and only falls back to the locked creation when it is missing
        return (holder.reference.get() ?: holder.getOrCreate {
            SerializerHolder(compute(key))
        }).serializer
    }
}
