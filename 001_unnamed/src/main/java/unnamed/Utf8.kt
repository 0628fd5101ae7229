package unnamed

/**
 * Returns the number of bytes used to encode the characters of this string
 * from [beginIndex] until [endIndex] as UTF-8.
 *
 * This is equivalent to `string.toByteArray().size`.
 */
fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
    var result: Long
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > ${this.length}" }

    result = 0L

    @Suppress("NAME_SHADOWING") var beginIndex = beginIndex
    while (beginIndex < endIndex) {
        val c = this[beginIndex]
        if (c.code < 0x80) {
            // A 7-bit character takes 1 byte.
            result++
        } else if (c.code < 0x800) {
            // An 11-bit character takes 2 bytes.
            result += 2L
        } else if (c.code in 0xd800..0xdfff) {
            // c is a surrogate. Make sure it is a high surrogate & that its next is a low
            // surrogate. If not, the UTF-16 is invalid and the character counts as one byte.
            val low = if (beginIndex + 1 < endIndex) this[beginIndex + 1] else null
            // A lone or reversed surrogate is invalid UTF-16 and counts as 1 byte.
            if (c.code > 0xdbff || low?.code !in 0xdc00..0xdfff) {
                result++
                beginIndex++
                continue
            }
            // A valid surrogate pair takes 4 bytes; skip both UTF-16 characters.
            result += 4L
            // For example, an emoji stored as two chars counts as 4 bytes, not 3 + 3.
            beginIndex += 2
            continue
        } else {
            // A 16-bit character takes 3 bytes.
            result += 3L
        }
        beginIndex++
    }
    return result
}
