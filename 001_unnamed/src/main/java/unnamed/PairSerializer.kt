/*
 * Serializes a Kotlin Pair as a class named kotlin.Pair with two elements, first and second, each
 * described by the given key or value serializer. The overrides expose first and second as key and
 * value, and rebuild a Pair from them.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

class PairSerializer<K, V>(
    keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>
) : KeyValueSerializer<K, V, Pair<K, V>>(keySerializer, valueSerializer) {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("kotlin.Pair") {
            buildPairDescriptor(keySerializer, valueSerializer, this)
        }

    override val Pair<K, V>.key: K get() = first
    override val Pair<K, V>.value: V get() = second

    override fun toResult(key: K, value: V): Pair<K, V> {
        return key to value
    }
}

/**
 * Element order fixes the indices: first is 0 and second is 1.
 */
private fun buildPairDescriptor(
    keySerializer: KSerializer<*>,
    valueSerializer: KSerializer<*>,
    builder: ClassSerialDescriptorBuilder
) {
    builder.element("first", keySerializer.descriptor)
    builder.element("second", valueSerializer.descriptor)
}
