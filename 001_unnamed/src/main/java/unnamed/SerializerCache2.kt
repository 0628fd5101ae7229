/*
 * Caches one serializer per Java class in a concurrent map, computing it from the supplied
 * function on first request and returning the cached holder's serializer on later requests.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

internal class SerializerCache2<T>(private val compute: (KClass<*>) -> KSerializer<T>) :
    KSerializerCache<T> {

    private val serializerMap = ConcurrentHashMap<Class<*>, SerializerHolder<T>>()

    override fun getSerializer(key: KClass<Any>): KSerializer<T>? {
        val kClass = serializerMap.getOrPut(key.java) {
            SerializerHolder(compute(key))
        }
        return kClass.serializer
    }
}
