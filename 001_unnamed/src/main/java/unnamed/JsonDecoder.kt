package unnamed

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonElement

/**
 * [Decoder] implementation with additional [JsonFormat] and [JsonElement] available.
 */
interface JsonDecoder : Decoder, CompositeDecoder {
    /**
     * [JsonFormat] in which current (de)serialization session was configured.
     */
    val jsonConfig: JsonFormat

    /**
     * An Json element for current decoded json node
     */
    fun decodeJsonElement(): JsonElement
}
