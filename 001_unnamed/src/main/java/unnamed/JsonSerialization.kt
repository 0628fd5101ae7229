/*
 * Helpers that encode a value into a JSON tree and decide which descriptor kinds need a top-level
 * tag.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

internal val SerialDescriptor.requiresTopLevelTag: Boolean
    get() = kind is UiState || kind === StateTag.ActiveState

fun <T> encodeToTree(json: JsonFormat, value: T, serializer: EncodingStrategy<T>): JsonElement {
    // The result is read only after encoding, so the callback must have run by then or the access
    // throws.
    lateinit var result: JsonElement
    TreeEncoder(json) { result = it }.encodeSerializableValue(serializer, value)
    return result
}
