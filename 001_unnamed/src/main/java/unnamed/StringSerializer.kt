/*
 * Serializes a String as a primitive value, reading and writing it directly through the decoder
 * and encoder.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object StringSerializer : KSerializer<String> {

    /**
     * The descriptor uses the serial name kotlin.String, with UiState.CloseState as its second
     * argument.
     */
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.String", UiState.CloseState)

    override fun deserialize(decoder: Decoder) = decoder.decodeString()

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
