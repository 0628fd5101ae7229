/*
 * Writes any value as JSON by first converting it with toJsonElement, then encoding the result
 * with the standard JsonElement serializer.
 */
package unnamed

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

@OptIn(ExperimentalSerializationApi::class)
object ObjectSerializer2 : KSerializer<Any> {
    /**
     * The descriptor comes from a contextual serializer for Any, because arbitrary values have no
     * fixed serial structure to describe.
     */
    override val descriptor: SerialDescriptor = ContextualSerializer(Any::class).descriptor

    override fun serialize(encoder: Encoder, value: Any) {
        val jsonElement = value.toJsonElement()
        encoder.encodeSerializableValue(JsonElement.serializer(), jsonElement)
    }

    override fun deserialize(decoder: Decoder): Any {
        return "not-implemented" // TODO: implement impl if needed
    }
}
