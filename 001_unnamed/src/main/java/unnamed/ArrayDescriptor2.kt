/*
 * Array serialization descriptor built on ListLikeDescriptor, reporting the serial name
 * kotlin.Array.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayDescriptor2(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.Array"
}
