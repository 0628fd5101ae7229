package unnamed

@JvmField
val standardAlphabet = Utf8Bytes.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes()

@JvmField
val urlSafeAlphabet = Utf8Bytes.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").bytes()

/**
 * Decodes standard- or Base64URL-encoded data (as defined in RFC 4648) into a byte array.
 *
 * @return the byte array or null if the input is not valid Base64
 */
fun String.decode(): ByteArray? {
    // ignore trailing padding and whitespace
    var length = this.length
    // Trailing '=' padding and whitespace are dropped, so padded and unpadded input both decode;
    // an '=' anywhere earlier hits the else branch and fails.
    while (length > 0 && (this[length - 1] == '=' || this[length - 1] == '\n' || this[length - 1] == '\r' || this[length - 1] == ' ' || this[length - 1] == '\t')) {
        length--
    }
    // Upper bound of 6 bits per char, e.g. "QUJD" gives 4 * 6 / 8 = 3 bytes. Inner whitespace also
    // counts, so the result is trimmed below. Long math keeps length * 6 from overflowing.
    val output = ByteArray((length * 6L / 8L).toInt())
    var buffer = 0
    var bufferSize = 0
    var count = 0
    for (i in 0 until length) {
        val sextet: Int = when (val char = this[i]) {
            in 'A'..'Z' -> char - 'A'
            in 'a'..'z' -> char - 'a' + 26
            in '0'..'9' -> char - '0' + 52
            '+', '-' -> 62
            '/', '_' -> 63
            '\n', '\r', ' ', '\t' -> continue
            else -> return null
        }

        buffer = buffer shl 6
        bufferSize++
        buffer = buffer or sextet
        // Every 4 sextets form 24 bits, written as 3 bytes. Older bits shift out of the Int and
        // toByte keeps only the low 8, so buffer is never reset.
        if (bufferSize % 4 == 0) {
            output[count++] = (buffer shr 16).toByte()
            output[count++] = (buffer shr 8).toByte()
            output[count++] = (buffer).toByte()
        }
    }
    when (bufferSize % 4) {
        1 -> {
            // a single leftover sextet can't form a byte
            return null
        }

        // 2 sextets hold 12 bits; shifting by 12 puts them at bits 23..12 and yields one byte. The
        // last 4 bits are discarded unchecked.
        2 -> {
            // two sextets past the
            // last quantum (abcdef==)
            buffer = buffer shl 12
            output[count++] = (buffer shr 16).toByte()
        }

        // 3 sextets hold 18 bits; shifting by 6 makes 24 and yields two bytes.
        3 -> {
            buffer = buffer shl 6
            output[count++] = (buffer shr 16).toByte()
            output[count++] = (buffer shr 8).toByte()
        }
    }
    // Return the buffer as is when no whitespace was skipped, avoiding a copy.
    if (count == output.size) {
        return output
    }
    val result = ByteArray(count)
    output.copyInto(result, startIndex = 0, endIndex = count)

    return result
}

/**
 * Encodes this byte array into the Base64 (or Base64URL) character set (as defined in RFC 4648).
 *
 * @param map the character encoding map to use (standardAlphabet or urlSafeAlphabet)
 *
 * @return the standard- or Base64URL-encoded string representing the input data
 */
fun ByteArray.encode(map: ByteArray = standardAlphabet): String {
    // base64 chars
    val chars = ByteArray(4 * ((this.size + 2) / 3))

    // unpadded data length
    val unpaddedLength = this.size - this.size % 3

    var sourceIndex = 0
    var targetIndex = 0

    // convert complete triplets
    while (sourceIndex < unpaddedLength) {
        val a = this[sourceIndex++].toInt() and 0xff
        val b = this[sourceIndex++].toInt() and 0xff
        val c = this[sourceIndex++].toInt() and 0xff

        chars[targetIndex++] = map[a shr 2]
        // Infix calls bind left to right, so this is ((a and 3) shl 4) or (b shr 4).
        chars[targetIndex++] = map[a and 3 shl 4 or (b shr 4)]
        chars[targetIndex++] = map[b and 0xF shl 2 or (c shr 6)]
        chars[targetIndex++] = map[c and 0x3F]
    }

    // convert remaining bytes
    when (this.size - unpaddedLength) {
        // One byte gives 8 bits: two chars plus "==", e.g. 4 bytes encode to 8 chars.
        1 -> {
            // 1 leftover byte -> add ==
            val b = this[sourceIndex].toInt() and 0xff

            chars[targetIndex] = map[b shr 2]
            chars[targetIndex + 1] = map[b and 3 shl 4]
            chars[targetIndex + 2] = '='.code.toByte()
            chars[targetIndex + 3] = '='.code.toByte()
        }

        2 -> {
            // 2 leftover bytes -> add =
            val b = this[sourceIndex++].toInt() and 0xff
            val c = this[sourceIndex].toInt() and 0xff

            chars[targetIndex++] = map[b shr 2]
            chars[targetIndex++] = map[b and 3 shl 4 or (c shr 4)]
            chars[targetIndex++] = map[c and 0xF shl 2]
            chars[targetIndex] = '='.code.toByte()
        }
    }


    return chars.fromUtf8Bytes()
}
