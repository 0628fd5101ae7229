/*
 * Serializes a UShortArray as primitive array elements. Each element is written as a signed Short
 * through an inline element encoder and read back by converting the Short to UShort, which keeps
 * all 16 bits. For example, 65535u is encoded as -1 and decodes back to 65535u.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.UShortArrayBuilder

object UShortArraySerializer : KSerializer<UShortArray>,
    PrimitiveArraySerializer<UShort, UShortArray, UShortArrayBuilder>(UShort.serializer()) {
    override fun UShortArray.collectionSize(): Int = size
    override fun UShortArray.toBuilder(): UShortArrayBuilder = UShortArrayBuilder(this)
    override fun empty() = UShortArray(0)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: UShortArrayBuilder,
        checkIndex: Boolean
    ) {
        // Elements are appended in arrival order; checkIndex is not consulted.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }

    override fun writeContent(encoder: CompositeEncoder, content: UShortArray, size: Int) =
        repeat(size) { encoder.encodeInlineElement(descriptor, it).encodeShort(content[it].toShort()) }
}
