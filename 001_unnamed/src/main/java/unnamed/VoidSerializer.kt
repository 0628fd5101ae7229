/*
 * Serializer for Void that can neither write nor read a value: both methods throw
 * SerializationException unconditionally.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VoidSerializer : KSerializer<Void> {
    // descriptor for Nothing
    override val descriptor: SerialDescriptor = rgb.a

    override fun serialize(encoder: Encoder, value: Void) {
        // Any encode attempt fails at once, since no Void value exists to write.
        throw SerializationException("'kotlin.Nothing' cannot be serialized")
    }

    override fun deserialize(decoder: Decoder): Void {
        throw SerializationException("'kotlin.Nothing' does not have instances")
    }
}
