/*
 * Decodes a kotlinx.serialization JsonElement into a typed value: it first picks a decoder from
 * the element's kind, then runs the given deserializer through that decoder.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal fun <T> decodeJsonElement(
  json: g89,
  element: JsonElement,
  deserializer: t05<T>,
): T {
  // Objects and arrays each get their own decoder; JsonNull is routed through the primitive
  // branch, and any other element reaches unreachable().
  return when (element) {
    is JsonObject -> ya9(json, element)
    is JsonArray -> ab9(json, element)
    is q99, JsonNull -> la9(json, element as JsonPrimitive)
    else -> unreachable()
  }.decodeSerializableValue(deserializer)
}

internal fun <T> g89.decodeWithDiscriminator(
  discriminator: String,
  element: JsonObject,
  deserializer: t05<T>,
): T {
  // Passes the discriminator name and the deserializer's descriptor to the object decoder before
  // decoding.
  return ya9(this, element, discriminator, deserializer.descriptor)
    .decodeSerializableValue(deserializer)
}
