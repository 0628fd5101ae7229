/*
 * Gives a SerialReader a ReadIfAbsentFunction bound to this reader, so any callback it makes
 * reaches readIfAbsent. That method returns true only for a non-optional element whose
 * descriptor's b() is true, and it records the answer in present.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class OptionalElementReader(descriptor: SerialDescriptor) {
    /**
     * Starts false; each readIfAbsent call overwrites it.
     */
    private var present = false
    private val decoder = SerialReader(descriptor, ReadIfAbsentFunction(this))

    fun isPresent(): Boolean {
        return present
    }

    fun decodeElement(index: Int) {
        decoder.decodeElement(index)
    }

    fun nextIndex(): Int {
        return decoder.nextIndex()
    }

    fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean {
        val isAbsent = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).b()
        present = isAbsent
        return isAbsent
    }

    companion object {
        @JvmStatic
        fun readOptionalElement(receiver: OptionalElementReader, descriptor: SerialDescriptor, index: Int): Boolean {
            return receiver.readIfAbsent(descriptor, index)
        }
    }
}
