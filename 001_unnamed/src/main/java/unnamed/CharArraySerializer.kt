/*
 * Serializes CharArray by plugging char element decoding and encoding into
 * PrimitiveArraySerializer, which appends each decoded char to a CharArrayBuilder.
 */
package unnamed

import kotlinx.serialization.KSerializer

public object CharArraySerializer : PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(Char.serializer()), KSerializer<CharArray> {
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeCharElement(descriptor, index))
    }
    override fun CharArray.arraySize() = this.size
    override fun CharArray.toBuilder() = CharArrayBuilder(this)
    override fun emptyArray() = CharArray(0)
    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        // Writes only the first size chars, using each array index as the element index.
        for (i in 0 until size)
            encoder.encodeCharElement(descriptor, i, content[i])
    }
}
