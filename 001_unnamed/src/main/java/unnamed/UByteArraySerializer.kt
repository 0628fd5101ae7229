/*
 * Serializes an unsigned byte array element by element as plain bytes. On write, each UByte is
 * converted to a signed Byte. On read, each Byte is converted back to a UByte and appended to a
 * builder, so values above 127 travel as negative bytes.
 */
package unnamed

import kotlinx.serialization.KSerializer

/**
 * The [KSerializer] for [UByteArray].
 */
@OptIn(ExperimentalUnsignedTypes::class)
object UByteArraySerializer :
  ArrayContentSerializer<UByte, UByteArray, UnsignedByteArrayBuilder>(UByte.ubyteSerializer()),
  KSerializer<UByteArray> {

  override fun UByteArray.collectionSize(): Int {
    return size
  }

  override fun writeContent(encoder: ElementEncoder, content: UByteArray, size: Int) {
    for (i in 0 until size) {
      // toByte keeps the bit pattern, so 200u is written as -56, and readElement's toUByte turns
      // it back into 200u.
      encoder.encodeInlineElement(descriptor, i).encodeByte(content[i].toByte())
    }
  }

  override fun empty(): UByteArray {
    return UByteArray(0)
  }

  override fun readElement(
    decoder: ElementDecoder,
    index: Int,
    builder: UnsignedByteArrayBuilder,
    checkIndex: Boolean
  ) {
    val value = decoder.decodeInlineElement(descriptor, index).decodeByte()
    builder.append(value.toUByte())
  }

  override fun UByteArray.toBuilder(): UnsignedByteArrayBuilder {
    return UnsignedByteArrayBuilder(this)
  }
}
