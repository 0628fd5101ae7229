/*
 * Describes an array of primitive elements as a list-like serial type.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

@PublishedApi
internal class ArrayDescriptor(primitiveElement: SerialDescriptor) : ListLikeDescriptor(primitiveElement) {
    override val serialName: String = primitiveElement.serialName + "Array"
}
