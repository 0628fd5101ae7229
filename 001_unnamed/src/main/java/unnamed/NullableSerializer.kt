/*
 * Extends a kotlinx serializer of T to T?. serialize writes a not-null mark followed by the value,
 * or a null marker in its place. deserialize reads that mark back to choose between the value and
 * null. Equality and hashCode follow the wrapped serializer, so two wrappers around the same
 * serializer compare equal.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class NullableSerializer<T : Any>(
    private val serializer: KSerializer<T>
) : KSerializer<T?> {

    override val descriptor: SerialDescriptor = NullableSerialDescriptor(serializer.descriptor)

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: Decoder): T? {
        // The mark must be read first because it decides whether a value follows, mirroring the
        // order serialize writes in.
        return if (decoder.decodeNotNullMark()) {
            decoder.decodeSerializableValue(this.serializer)
        } else {
            decoder.decodeNull()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as NullableSerializer<*>
        if (serializer != other.serializer) return false
        return true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
