/*
 * Serializes a Map.Entry with kotlinx.serialization as one key and one value. It gives its
 * KeyValueSerializer base a map-kind descriptor with key and value elements, the entry accessors,
 * and a factory that builds decoded entries as the MapEntry data class.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class MapEntrySerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
) : KeyValueSerializer<K, V, Map.Entry<K, V>>(keySerializer, valueSerializer) {

    override val descriptor: SerialDescriptor = SerialDescriptors.build("kotlin.collections.Map.Entry", StructuredKind.MapKind) {
        element("key", keySerializer.descriptor)
        element("value", valueSerializer.descriptor)
    }

    override fun Map.Entry<K, V>.getKey(): K = key
    override fun Map.Entry<K, V>.getValue(): V = value
    override fun createEntry(key: K, value: V): Map.Entry<K, V> = MapEntry(key, value)

    data class MapEntry<out K, out V>(
        override val key: K,
        override val value: V,
    ) :
        Map.Entry<K, V>
}
