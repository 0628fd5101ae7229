/*
 * Serializes UShort values as the inline Short wire format described as "kotlin.UShort".
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UShortSerializer : KSerializer<UShort> {
    override val descriptor: SerialDescriptor = InlineClassDescriptor("kotlin.UShort", Short.serializer())

    /**
     * toUShort reinterprets the bits, so an encoded -1 decodes back to 65535.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeInline(descriptor).decodeShort().toUShort()

    override fun serialize(encoder: Encoder, value: UShort) =
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
}
