/*
 * Iterates a serial descriptor's element descriptors in index order.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ElementDescriptorIterator(private val descriptor: SerialDescriptor) : Iterator<SerialDescriptor> {
  private var index = descriptor.elementsCount

  override fun next(): SerialDescriptor {
    // index holds how many elements remain, so with 3 elements next returns indices 0, 1, 2.
    return descriptor.getElementDescriptor(descriptor.elementsCount - index--)
  }

  override fun hasNext(): Boolean = index > 0
}
