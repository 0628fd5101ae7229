/*
 * Serializes a Kotlin Char for kotlinx.serialization by passing it straight to the encoder's and
 * decoder's char primitives, under a descriptor of primitive kind CHAR.
 */
package unnamed

public object CharSerializer : kotlinx.serialization.KSerializer<kotlin.Char> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PrimitiveDescriptor("kotlin.Char", PrimitiveKind.CHAR)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): kotlin.Char = decoder.decodeChar()

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: kotlin.Char): kotlin.Unit = encoder.encodeChar(value)
}
