/*
 * A list-like serial descriptor that reports its serial name as kotlin.collections.HashSet.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashSetDescriptor(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.HashSet"
}
