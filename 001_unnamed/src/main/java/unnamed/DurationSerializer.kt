/*
 * Converts a kotlin Duration to and from its ISO-8601 string form, so serialize and deserialize
 * round-trip the same value.
 */
package unnamed

import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DurationSerializer : KSerializer<Duration> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "kotlin.time.Duration", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): Duration {
        // Duration.parseIsoString throws IllegalArgumentException when the decoded string is not a
        // valid ISO-8601 duration.
        return Duration.parseIsoString(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Duration) {
        encoder.encodeString(value.toIsoString())
    }
}
