/*
 * Extension checks on kotlinx.serialization descriptors that pick out the unquoted-literal inline
 * type and the unsigned integer types.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

private val unsignedDescriptors: Set<SerialDescriptor> = setOf(
    UInt.serializer().descriptor,
    ULong.serializer().descriptor,
    UByte.serializer().descriptor,
    UShort.serializer().descriptor,
)

internal fun SerialDescriptor.isUnquotedLiteral(): Boolean {
    return isInline && this == InlineDescriptors.unquotedLiteralDescriptor
}

internal fun SerialDescriptor.isUnsignedNumber(): Boolean {
    // Only the four built-in unsigned types match, and the isInline test returns false before the
    // set lookup.
    return isInline && this in unsignedDescriptors
}
