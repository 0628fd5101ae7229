/*
 * Serializes maps through AbstractMapSerializer while decoding into a LinkedHashMap, so the entry
 * order read from input is kept. The finished builder is returned as the Map itself, with no copy.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class LinkedHashMapSerializer2<K, V> internal constructor(
    kSerializer: KSerializer<K>, vSerializer: KSerializer<V>,
) : AbstractMapSerializer<K, V, Map<K, V>, LinkedHashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: SerialDescriptor = LinkedHashMapSerializer(kSerializer.descriptor, vSerializer.descriptor)
    override fun builder(): LinkedHashMap<K, V> = LinkedHashMap()
    /**
     * An existing LinkedHashMap is reused as is; any other Map is copied into a new LinkedHashMap.
     */
    override fun Map<K, V>.toBuilder(): LinkedHashMap<K, V> = this as? LinkedHashMap<K, V> ?: LinkedHashMap(this)
    /**
     * Counts keys and values as separate elements, so a map of 3 entries reports 6.
     */
    override fun LinkedHashMap<K, V>.builderSize(): Int = size * 2
    override fun LinkedHashMap<K, V>.checkCapacity(size: Int) {}
    override fun Map<K, V>.collectionIterator(): Iterator<Map.Entry<K, V>> = entries.iterator()
    override fun Map<K, V>.collectionSize(): Int = size
    override fun LinkedHashMap<K, V>.toResult(): Map<K, V> = this
}
