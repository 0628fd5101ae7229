/*
 * Iterates a serial descriptor's element names in index order.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ElementNameIterator(private val descriptor: SerialDescriptor) : Iterator<String> {
  private var index = descriptor.elementsCount

  override fun next(): String {
    // The subtraction turns the countdown into ascending indices starting at 0.
    return descriptor.getElementName(descriptor.elementsCount - index--)
  }

  override fun hasNext(): Boolean = index > 0
}
