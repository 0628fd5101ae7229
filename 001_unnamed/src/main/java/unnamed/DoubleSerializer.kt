/*
 * Serializes a Kotlin Double as a primitive value. serialize and deserialize pass the number
 * straight to the encoder's and decoder's double methods, and the descriptor marks it as kind
 * DOUBLE named kotlin.Double.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
object DoubleSerializer : KSerializer<Double> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Double {
        return decoder.decodeDouble()
    }

    override fun serialize(encoder: Encoder, value: Double) {
        encoder.encodeDouble(value)
    }
}
