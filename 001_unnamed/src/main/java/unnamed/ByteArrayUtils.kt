/*
 * Byte array helpers. The copy checks bounds and returns false with a logged warning instead of
 * throwing. The join concatenates arrays with a separator, prefix and suffix into one exactly
 * sized array.
 */
package unnamed

fun ByteArray.copyBytes(srcPos: Int, dest: ByteArray, destPos: Int, length: Int): Boolean {

    if (destPos+length>dest.size) {
        AppDefaults.defaultSettings.log(InternalLogger.LogLevel.WARN, InternalLogger.LogCategory.MAINTAINER, "Cannot copy ByteArray, dest doesn't have enough space")
        return false
    }

    if (srcPos+length>size) {
        AppDefaults.defaultSettings.log(InternalLogger.LogLevel.WARN, InternalLogger.LogCategory.MAINTAINER, "Cannot copy ByteArray, src doesn't have enough data")
        return false
    }

    System.arraycopy(this, srcPos, dest, destPos, length)

    return true
}

fun Collection<ByteArray>.join(separator: ByteArray, prefix: ByteArray = ByteArray(0), suffix: ByteArray = ByteArray(0)): ByteArray {

    // Separators go only between items. Three arrays of sizes 2, 3 and 1, with a 1-byte separator
    // and an empty prefix and suffix, give 6 + 2 = 8 bytes.
    val totalSize = sumBy { it.size } + (if (isNotEmpty()) (size-1) * separator.size else 0) + prefix.size + suffix.size

    val result = ByteArray(totalSize)

    var pos = 0
    prefix.copyBytes(0, result, pos, prefix.size)
    pos += prefix.size

    forEachIndexed { idx, byteArray ->
        byteArray.copyBytes(0, result, pos, byteArray.size)
        pos += byteArray.size

        if (idx != size-1) {
            separator.copyBytes(0, result, pos, separator.size)
            pos += separator.size
        }
    }

    suffix.copyBytes(0, result, pos, suffix.size)

    return result
}
