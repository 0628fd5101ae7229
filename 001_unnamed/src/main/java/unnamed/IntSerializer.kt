package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes Int values directly through the encoder's and decoder's int methods, with no
 * conversion in between.
 */
object IntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor =
        PrimitiveDescriptor("kotlin.Int", RefreshState.IntKind)

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)
    override fun deserialize(decoder: Decoder) = decoder.decodeInt()
}
