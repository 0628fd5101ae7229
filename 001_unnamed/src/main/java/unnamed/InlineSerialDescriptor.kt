/*
 * Describes an inline kotlinx.serialization type with exactly one element, on top of the
 * plugin-generated descriptor. Two descriptors are equal when serial name, type parameter
 * descriptors, element count and each element's serial name and kind match.
 */
package unnamed

import java.util.Arrays

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public class InlineSerialDescriptor(name: String, generatedSerializer: GeneratedSerializer<*>) :
    PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {

  /**
   * Marking the descriptor inline tells formats to encode the value as its single element.
   */
  override val isInline: Boolean = true

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InlineSerialDescriptor) return false
    if (serialName != other.serialName) return false
    return other.isInline && Arrays.equals(typeParameterDescriptors, other.typeParameterDescriptors)
        && elementsCount == other.elementsCount
        && (0 until elementsCount).all {
      this.getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName
          && this.getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
    }
  }

  override fun hashCode(): Int {
    return super.hashCode() * 31
  }
}
