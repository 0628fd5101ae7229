/*
 * Exposes a descriptor's element descriptors and element names as Iterables. Each iterator() call
 * builds a fresh iterator, so the sequence can be walked repeatedly.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal fun SerialDescriptor.elementDescriptors(): Iterable<SerialDescriptor> {
  return object : Iterable<SerialDescriptor> {
    override fun iterator(): Iterator<SerialDescriptor> {
      // this@elementDescriptors names the receiver descriptor, not the anonymous Iterable.
      return ElementDescriptorIterator(this@elementDescriptors)
    }
  }
}

internal fun SerialDescriptor.elementNames(): Iterable<String> {
  return object : Iterable<String> {
    override fun iterator(): Iterator<String> {
      return ElementNameIterator(this@elementNames)
    }
  }
}
