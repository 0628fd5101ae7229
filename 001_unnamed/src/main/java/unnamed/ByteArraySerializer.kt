/*
 * Serializes a ByteArray as a sequence of byte elements. Writing emits each of the first size
 * bytes by index. Reading appends each decoded byte to a ByteArrayBuilder seeded from the existing
 * content.
 */
package unnamed

import kotlinx.serialization.KSerializer

internal object ByteArraySerializer : PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(Byte.serializer()),
    KSerializer<ByteArray> {

    override fun contentSize(content: ByteArray): Int {
        return content.size
    }

    override fun emptyContent(): ByteArray {
        return ByteArray(0)
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ByteArrayBuilder, checkIndex: Boolean) {
        return builder.writeByte(decoder.decodeByteElement(descriptor, index))
    }

    override fun toBuilder(content: ByteArray): ByteArrayBuilder {
        return ByteArrayBuilder(content)
    }

    override fun writeContent(encoder: CompositeEncoder, content: ByteArray, size: Int) {
        // Only the first size bytes are written, so size must not exceed content.size.
        repeat(size) { index ->
            encoder.encodeByteElement(descriptor, index, content[index])
        }
    }
}
