/*
 * Decodes a lone JSON primitive through the tree decoder by treating it as a one-element structure
 * under the tag "primitive".
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

internal class JsonPrimitiveDecoder(
    json: Json, private val primitiveValue: JsonElement, discriminator: String? = null
) : JsonTreeDecoder(json, primitiveValue, discriminator) {

    override val value: JsonElement
        get() = primitiveValue

    init {
        // The primitive is read through the single "primitive" tag.
        pushTag("primitive")
    }

    /**
     * Always reports element index 0 for the single pushed tag.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 0

    /**
     * Uses reference equality, so only the literal tag pushed in init matches; any other tag is
     * reported as unsupported.
     */
    override fun currentElement(tag: String): JsonElement =
        if (tag === "primitive") value else logNotSupportedInPrimitive("This input can only handle primitives with 'primitive' tag")
}
