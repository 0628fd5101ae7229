/*
 * Serializes maps through kotlinx.serialization, decoding them into a HashMap. The abstract map
 * serializer drives these hooks: it creates or converts a builder, fills it with decoded entries,
 * and returns the builder itself as the result.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashMapSerializer<K, V>(kSerializer: KSerializer<K>, vSerializer: KSerializer<V>) : AbstractMapSerializer<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {

    override val descriptor: SerialDescriptor = HashMapClassDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    /**
     * Counts each entry as two elements, a key and a value, so 3 entries give 6.
     */
    override fun builderSize(builder: HashMap<K, V>): Int = builder.size * 2

    /**
     * Left empty: a HashMap grows by itself, so no capacity needs reserving.
     */
    override fun checkCapacity(builder: HashMap<K, V>, size: Int) {
    }

    override fun createBuilder(): HashMap<K, V> = HashMap<K, V>()

    override fun entryIterator(map: Map<K, V>): Iterator<Map.Entry<K, V>> = map.iterator()

    override fun sourceSize(map: Map<K, V>): Int = map.size

    /**
     * A map that is already a HashMap is used as the builder itself, so decoding into it changes
     * that same instance; any other map is copied first.
     */
    override fun toBuilder(map: Map<K, V>): HashMap<K, V> = map as? HashMap<K, V> ?: HashMap(map)

    override fun toResult(builder: HashMap<K, V>): Map<K, V> = builder

}
