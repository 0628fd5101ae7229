/*
 * Adapts OptionalElementReader.readIfAbsent to a (SerialDescriptor, Int) -> Boolean function for
 * SerialReader; invoke and invokeRead both route through the companion's readOptionalElement.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class ReadIfAbsentFunction(private val receiver: OptionalElementReader) : Function2<SerialDescriptor, Int, Boolean> {
    fun invokeRead(serialDescriptor: SerialDescriptor, elementIndex: Int): Boolean {
        return OptionalElementReader.Companion.readOptionalElement(receiver, serialDescriptor, elementIndex)
    }

    override fun invoke(descriptor: SerialDescriptor, index: Int): Boolean {
        return invokeRead(descriptor, index)
    }
}
