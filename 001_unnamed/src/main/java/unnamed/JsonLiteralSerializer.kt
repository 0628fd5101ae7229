/*
 * Writes a JsonLiteral as the most specific JSON primitive its text parses as. Reading accepts any
 * JSON element but only returns it if it is a JsonLiteral. The descriptor declares a string kind,
 * yet serialize can emit numbers or booleans.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        // Only JSON encoders are supported
        encoder.asJsonEncoder()
        // Literals flagged as strings are written verbatim, so a string "42" stays a string and is
        // not turned into a number.
        if (value.isString) {
            encoder.encodeString(value.content)
            return
        }
        // When the literal carries an inline descriptor, its raw content is written through that
        // descriptor's inline encoder.
        value.coerceToInlineType?.let { inlineDescriptor ->
            val result = encoder.encodeInline(inlineDescriptor)
            result.encodeString(value.content)
            return
        }

        // Order matters here: Long, then ULong, then Double, then the exact "true"/"false", then a
        // string. For example, "18446744073709551615" fails toLongOrNull and is written through
        // the ULong inline descriptor, so it prints unsigned.
        value.content.toLongOrNull()?.let { encoder.encodeLong(it); return }
        value.content.toULongOrNull()?.let { encoder.encodeInline(ULong.serializer().descriptor).encodeLong(it.toLong()); return }
        value.content.toDoubleOrNull()?.let { encoder.encodeDouble(it); return }
        value.content.toBooleanStrictOrNull()?.let { encoder.encodeBoolean(it); return }
        encoder.encodeString(value.content)
    }

    override fun deserialize(decoder: Decoder): JsonLiteral {
        // This requires a JSON decoder. Any element that is not a JsonLiteral throws
        // JsonDecodingException with position -1.
        val element = decoder.asJsonDecoder().decodeJsonElement()
        if (element !is JsonLiteral) throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonLiteral, had ${element::class}", element.toString())
        return element
    }
}
