/*
 * Builds lookup tables for JSON string escaping and uses the string table to write a quoted,
 * escaped value. It also parses booleans without regard to case and turns the low four bits of an
 * int into a lowercase hex digit.
 */
package unnamed

internal val escapeTable: Array<String?> = run {
    val table = Array(93) { i ->
        when (i) {
            '"'.code -> "\\\""
            '\\'.code -> "\\\\"
            '\t'.code -> "\\t"
            '\b'.code -> "\\b"
            '\n'.code -> "\\n"
            '\r'.code -> "\\r"
            '\u000c'.code -> "\\f"
            // other control characters use the \uXXXX form
            else -> if (i < 32) {
                "\\u${(i shr 12).toHexDigit()}${(i shr 8).toHexDigit()}${(i shr 4).toHexDigit()}${i.toHexDigit()}"
            } else {
                // Printable characters other than quote and backslash map to null, which
                // appendQuoted treats as pass-through.
                null
            }
        }
    }
    table
}

internal val escapeFlags: ByteArray = run {
    val table = ByteArray(93) { 0 }
    for (i in 0 until 32) {
        table[i] = 1.toByte()
    }
    table['"'.code] = '"'.code.toByte()
    table['\\'.code] = '\\'.code.toByte()
    table['\t'.code] = 't'.code.toByte()
    table['\b'.code] = 'b'.code.toByte()
    table['\n'.code] = 'n'.code.toByte()
    table['\r'.code] = 'r'.code.toByte()
    table['\u000c'.code] = 'f'.code.toByte()
    table
}

internal fun appendQuoted(sb: StringBuilder, value: String) {
    sb.append('"')
    // Marks the start of the pending run that is copied unchanged; for the input a"b, the a is
    // flushed along with the escaped quote and the run restarts at b.
    var safeSegmentStart = 0
    for (i in value.indices) {
        val ch = value[i]
        if (ch.code < escapeTable.size && escapeTable[ch.code] != null) {
            sb.append(value, safeSegmentStart, i).append(escapeTable[ch.code])
            safeSegmentStart = i + 1
        }
    }
    // A value of 0 here means nothing was escaped, so the whole value is appended in one call.
    if (safeSegmentStart != 0) {
        sb.append(value, safeSegmentStart, value.length)
    } else {
        sb.append(value)
    }
    sb.append('"')
}

/**
 * Matches true or false in any case, such as TRUE, and returns null for any other text, such as
 * yes.
 */
internal fun parseBoolean(s: String): Boolean? {
    return when {
        s.equals("true", ignoreCase = true) -> true
        s.equals("false", ignoreCase = true) -> false
        else -> null
    }
}

/**
 * Uses only the low four bits, so 26 (0x1A) gives 'a'.
 */
internal fun Int.toHexDigit(): Char = when (this and 0xF) {
    in 0..9 -> '0' + (this and 0xF)
    else -> 'a' + (this and 0xF) - 10
}
