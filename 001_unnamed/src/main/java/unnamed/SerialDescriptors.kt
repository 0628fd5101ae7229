/*
 * Hashing and string helpers for serial descriptors, built from the serial name, the type
 * parameters and the element descriptors.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal fun SerialDescriptor.hashCodeImpl(
    typeParams: Array<SerialDescriptor>
): Int {
    var result = serialName.hashCode()
    result = 31 * result + typeParams.contentHashCode()
    val descriptors = elements
    // Order-sensitive hashes over the element names and the element kinds
    var namesHash = 1
    descriptors.forEach { namesHash = 31 * namesHash + it.serialName.hashCode() }
    var kindsHash = 1
    descriptors.forEach { kindsHash = 31 * kindsHash + it.kind.hashCode() }
    result = 31 * result + namesHash
    result = 31 * result + kindsHash
    return result
}

public fun SerialDescriptor.toStringImpl(): String {
    // A descriptor named Point with elements x and y of kotlin.Int gives "Point(x: kotlin.Int, y:
    // kotlin.Int)"; with no elements it gives "Point()".
    return (0 until elementsCount).joinToString(", ", "$serialName(", ")") { i ->
        "${getElementName(i)}: ${getElementDescriptor(i).serialName}"
    }
}
