/*
 * Extends AbstractSerializer with a descriptor property whose getter throws NullPointerException
 * on every access.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class DescriptorSerializer<T> : AbstractSerializer<T>() {

    override val descriptor: SerialDescriptor
        get() {
            throw NullPointerException()
        }
}
