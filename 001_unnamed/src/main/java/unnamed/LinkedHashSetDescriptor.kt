/*
 * Describes a LinkedHashSet for kotlinx.serialization as a list-like collection with its own
 * serial name.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class LinkedHashSetDescriptor(
    elementDescriptor: SerialDescriptor
) : ListLikeDescriptor(elementDescriptor) {

    override val serialName: String = "kotlin.collections.LinkedHashSet"
}
