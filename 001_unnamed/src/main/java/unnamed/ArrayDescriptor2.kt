package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayDescriptor2(elementDesc: SerialDescriptor) : hn9(elementDesc) {
    /**
     * Returns "kotlin.Array" as the fixed name for this descriptor.
     */
    override fun h(): String {
        return "kotlin.Array"
    }
}
