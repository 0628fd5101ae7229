/*
 * Decodes a JSON object as a flat run of alternating keys and values, two elements per entry.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class JsonObjectDecoder(json: Json, value: JsonObject): TreeJsonDecoder(json, value) {
  override val content: JsonObject = value
  private val keys = content.keys.toList()
  /**
   * An object with keys a and b yields indices 0 to 3: 0 and 2 are keys, 1 and 3 their values.
   */
  private val elementCount = keys.size * 2
  private var currentIndex = -1

  /**
   * Halving the index maps an entry's key and value elements to the same key name.
   */
  override fun elementName(desc: SerialDescriptor, index: Int): String = keys[index / 2]

  /**
   * Returns -1 once all elements are used; getElement reads currentIndex, so this must advance
   * before each element.
   */
  override fun decodeElementIndex(descriptor: SerialDescriptor): Int = if (currentIndex < elementCount -1) ++currentIndex else -1
  override fun endStructure(descriptor: SerialDescriptor) { }

  // Even indices decode the key itself, odd indices the value stored under it.
  override fun getElement(tag: String): JsonElement {
    return if (currentIndex % 2 == 0) JsonPrimitive(tag) else content.getValue(tag)
  }
}
