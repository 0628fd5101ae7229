/*
 * Reads an IntArray by appending each decoded element to an IntArrayBuilder. It writes one by
 * encoding elements at their own indices, with the builder and size hooks serving the shared
 * primitive-array logic.
 */
package unnamed

import kotlinx.serialization.KSerializer

internal object IntArraySerializer : KSerializer<IntArray>,
    PrimitiveArraySerializer<Int, IntArray, IntArrayBuilder>(Int.serializer()) {
    override fun IntArray.collectionSize(): Int = size

    override fun empty(): IntArray = IntArray(0)

    override fun IntArray.toBuilder(): IntArrayBuilder = IntArrayBuilder(this)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: IntArrayBuilder,
        checkIndex: Boolean,
    ) {
        builder.append(decoder.decodeIntElement(descriptor, index))
    }

    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        // Only indices below size are written; a size above content.size would make the array
        // access throw.
        for (i in 0 until size) encoder.encodeIntElement(descriptor, i, content[i])
    }
}
