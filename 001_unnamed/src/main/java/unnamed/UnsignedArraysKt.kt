/*
 * The equals helpers compare primitive arrays element by element and treat two nulls as equal. The
 * toString helpers render unsigned arrays as "[1, 2]" and a null array as the text "null".
 */
package unnamed

inline fun ShortArray?.equalsShortArrays(other: ShortArray?) =
    this.contentEquals(other)

inline fun IntArray?.equalsIntArrays(other: IntArray?) =
    this.contentEquals(other)

inline fun ByteArray?.equalsByteArrays(other: ByteArray?) =
    this.contentEquals(other)

inline fun LongArray?.equalsLongArrays(other: LongArray?) =
    this.contentEquals(other)

fun UByteArray?.ubyteArrayToString(): String = this?.joinToString(", ", "[", "]") ?: "null"

fun UIntArray?.uintArrayToString(): String = this?.joinToString(", ", "[", "]") ?: "null"

fun UShortArray?.ushortArrayToString(): String = this?.joinToString(", ", "[", "]") ?: "null"

fun ULongArray?.ulongArrayToString(): String = this?.joinToString(", ", "[", "]") ?: "null"
