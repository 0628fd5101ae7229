/*
 * Serializes a JsonObject as a map from strings to JSON elements, reusing the map serializer in
 * both directions.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * Serializer for [JsonObject] values.
 */
object JsonObjectSerializer : KSerializer<JsonObject> {

    private object JsonObjectDescriptor :
        SerialDescriptor by MapSerializer(String.serializer(), JsonElementSerializer).descriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
    }

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        // The decoder is checked before reading, and the decoded map is wrapped in a new
        // JsonObject.
        verifyJsonDecoder(decoder)
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        verifyJsonEncoder(encoder)
        // A JsonObject is itself a string-keyed element map, so it is passed to the map serializer
        // as is.
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }
}
