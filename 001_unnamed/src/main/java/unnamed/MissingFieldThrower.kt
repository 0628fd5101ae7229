/*
 * Always throws a MissingFieldException that names each field whose bit is set in goldenMask but
 * not in seen.
 */
package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

public fun throwMissingFields(seen: Int, goldenMask: Int, descriptor: SerialDescriptor) {
    val missingFields = arrayListOf<String>()
    // For example, seen 0b101 and goldenMask 0b111 give stage 0b010, so only element 1's name is
    // reported.
    var stage = seen.inv() and goldenMask
    var i = 0
    while (i < 32) {
        if ((stage and 1) != 0) {
            missingFields += descriptor.getElementName(i)
        }
        stage = stage ushr 1
        ++i
    }
    throw MissingFieldException(missingFields, descriptor.serialName)
}
