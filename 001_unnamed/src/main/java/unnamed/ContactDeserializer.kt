/*
 * Declares a reader that produces a T from a kotlinx.serialization Decoder, with a descriptor for
 * the format.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

interface ContactDeserializer<out T> {
    val descriptor: SerialDescriptor
    fun deserialize(decoder: Decoder): T
}
