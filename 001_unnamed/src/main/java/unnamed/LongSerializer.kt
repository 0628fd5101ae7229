/*
 * Serializes Long values for kotlinx.serialization by handing them straight to the encoder's and
 * decoder's long primitives, with no conversion in between.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LongSerializer : KSerializer<Long> {
    /**
     * The descriptor carries the serial name kotlin.Long, so formats see this as a primitive long.
     */
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Long", CancelState.LONG)
    override fun deserialize(decoder: Decoder): Long = decoder.decodeLong()
    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeLong(value)
}
