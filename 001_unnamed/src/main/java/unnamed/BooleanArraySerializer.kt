/*
 * Serializes a BooleanArray as a sequence of boolean elements and, on decode, fills a
 * BooleanArrayAccumulator one value at a time.
 */
package unnamed

import kotlinx.serialization.KSerializer

object BooleanArraySerializer :
    PrimitiveArrayBaseSerializer<Boolean, BooleanArray, BooleanArrayAccumulator>(Boolean.elementSerializer()),
    KSerializer<BooleanArray> {

    override fun BooleanArray.toBuilder(): BooleanArrayAccumulator = BooleanArrayAccumulator(this)

    override fun encodeContent(encoder: ElementEncoder, content: BooleanArray, size: Int) {
        // Writes only the first size entries, each at its own element index.
        for (i in 0 until size) encoder.encodeBooleanElement(descriptor, i, content[i])
    }

    override fun BooleanArray.getSize(): Int = size
    override fun empty(): BooleanArray = BooleanArray(0)
    override fun readElement(decoder: ElementDecoder, index: Int, builder: BooleanArrayAccumulator, checkIndex: Boolean) {
        // Appends in the order values are read, so the builder's order follows decoding order
        // rather than the index.
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }
}
