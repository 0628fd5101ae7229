/*
 * Serializes LongArray values as lists of long elements. Encoding writes the first size entries by
 * index, and decoding starts from a GrowableLongArray builder and appends each decoded long to it.
 */
package unnamed

import kotlinx.serialization.KSerializer

object LongArraySerializer : PrimitiveArraySerializer<Long, LongArray, GrowableLongArray>(Long.serializer()), KSerializer<LongArray> {
    override fun encodeContent(
        encoder: CompositeEncoder,
        content: LongArray,
        size: Int
    ) {
        for (i in 0 until size) {
            encoder.encodeLongElement(descriptor, i, content[i])
        }
    }

    override fun LongArray.collectionSize(): Int {
        return size
    }

    override fun empty(): LongArray {
        return longArrayOf()
    }

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: GrowableLongArray,
        checkIndex: Boolean
    ) {
        // The value read is appended rather than stored at index, so element order follows the
        // order of the decoder's calls, and checkIndex is not used.
        builder.append(decoder.decodeLongElement(descriptor, index))
    }

    override fun LongArray.toBuilder(): GrowableLongArray {
        return GrowableLongArray(this)
    }
}
