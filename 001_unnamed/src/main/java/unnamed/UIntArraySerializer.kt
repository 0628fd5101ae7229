/*
 * kotlinx.serialization serializer for UIntArray that stores each element as a signed Int and
 * reverses the conversion on read. Values above Int.MAX_VALUE round-trip through negative Ints;
 * for example, 4294967295u is written as -1 and read back unchanged. PrimitiveArrayBase provides
 * the collection handling, and these overrides supply the array-specific pieces.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

internal object UIntArraySerializer : PrimitiveArrayBase<UIntArray, UInt, UIntArrayBuilder>(
    UInt.serializer()
), KSerializer<UIntArray> {
    override fun UIntArray.collectionSize(): Int {
        return size
    }

    override fun UIntArray.toBuilder(): UIntArrayBuilder {
        return UIntArrayBuilder(this)
    }

    override fun emptyArray(): UIntArray {
        return UIntArray(0)
    }

    /**
     * Encodes indices 0 until size, each as an inline element at its own index. size must not
     * exceed content.size.
     */
    override fun writeContent(encoder: CompositeEncoder, content: UIntArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeInt(content[i].toInt())
        }
    }

    /**
     * checkIndex is not used, and the value is appended to the end of the builder, so elements
     * must arrive in index order.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UIntArrayBuilder, checkIndex: Boolean) {
        builder.add(decoder.decodeInlineElement(descriptor, index).decodeInt().toUInt())
    }
}
