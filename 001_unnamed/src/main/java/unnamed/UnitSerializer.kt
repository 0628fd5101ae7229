/*
 * Encodes Unit as an object with no fields. The descriptor, serialize and deserialize are all
 * forwarded to one ObjectSerializer instance.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [Unit], delegating to an object serializer named "kotlin.Unit".
 */
object UnitSerializer: KSerializer<Unit> {
  private val delegate = ObjectSerializer("kotlin.Unit", Unit)
  override val descriptor: SerialDescriptor
    get() = delegate.descriptor

  override fun serialize(encoder: Encoder, value: Unit) {
    delegate.serialize(encoder, value)
  }

  /**
   * The delegate's decoded value is discarded, and Unit is returned.
   */
  override fun deserialize(decoder: Decoder) {
    delegate.deserialize(decoder)
  }
}
