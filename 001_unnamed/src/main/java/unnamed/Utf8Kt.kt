/*
 * Measures how many UTF-16 chars a prefix of UTF-8 bytes decodes to, rejecting malformed input and
 * most control characters. The loop classifies each lead byte by its high bits, checks its
 * continuation bytes and advances one to four bytes.
 */
package unnamed

import kotlin.experimental.and

/**
 * Only forwards to utf8SizeOfCodePoints with the same arguments.
 */
internal fun utf8Size(bytes: ByteArray, codePointCount: Int): Int =
  utf8SizeOfCodePoints(bytes, codePointCount)

/**
 * Lowercase digits indexed by value 0 to 15; for example, index 11 gives 'b'.
 */
internal val HEX_DIGITS =
  charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Returns the number of UTF-16 chars taken by the first [codePointCount] code points of the UTF-8
 * [bytes], or by all of them if there are fewer. Returns -1 if a malformed sequence, a control
 * character other than `\n` and `\r`, or U+FFFD comes first.
 */
internal fun utf8SizeOfCodePoints(bytes: ByteArray, codePointCount: Int): Int {
  val pointCount = bytes.size

  var codePointIndex = 0
  var i = 0
  var size = 0

  while (i < pointCount) {
    val c = bytes[i]

    if (c >= 0) {
      // The limit is checked before each code point is counted, so a codePointCount of 0 returns 0
      // at once, and a negative count never matches and the whole input is measured.
      if (codePointIndex == codePointCount) return size

      ++codePointIndex

      val codePoint = c.toInt()

      // Tab, other C0 controls, DEL and C1 controls fail, while \n and \r pass.
      when {
        (codePoint != '\n'.code && codePoint != '\r'.code &&
          (codePoint in (0x0000..0x001f) || codePoint in (0x007f..0x009f))) ||
          codePoint == 0xfffd -> return -1

        else -> {
          size += (if (codePoint < 0x10000) 1 else 2)
          i += 1
        }
      }
    } else {
      when {
        // On the sign-extended byte, shr gives -2 exactly when the top bits are 110, a two-byte
        // lead; the later branches test 1110 and 11110 in the same way.
        c.toInt() shr 5 == -2 -> {
          val low = i + 1

          if (pointCount <= low) {
            // Truncated or malformed bytes right after the requested prefix are ignored and size
            // is returned; anywhere earlier they give -1.
            return if (codePointIndex == codePointCount) size else -1
          }

          val c1 = bytes[i + 1]

          if (c1 and 0b11000000.toByte() != 0b10000000.toByte()) return if (codePointIndex == codePointCount) size else -1

          // Example: bytes 0xC3 0xA9 give 0xFFFFF0C0 xor 0xFFFFF029, which is 0xE9.
          val codePoint = (c.toInt() shl 6) xor (c1.toInt() xor 0xf80)

          // Values below 0x80 are overlong encodings of one-byte characters and are treated like
          // malformed input.
          if (codePoint < 0x80) {
            return if (codePointIndex == codePointCount) size else -1
          }

          if (codePointIndex == codePointCount) return size

          ++codePointIndex

          when {
            (codePoint != '\n'.code && codePoint != '\r'.code &&
              (codePoint in (0x0000..0x001f) || codePoint in (0x007f..0x009f))) ||
              codePoint == 0xfffd -> return -1

            else -> {
              size += (if (codePoint < 0x10000) 1 else 2)
              i += 2
            }
          }
        }

        c.toInt() shr 4 == -2 -> {
          val high = i + 2
          if (pointCount <= high) {
            return if (codePointIndex == codePointCount) size else -1
          }

          val c1 = bytes[i + 1]
          if (c1 and 0b11000000.toByte() != 0b10000000.toByte()) return if (codePointIndex == codePointCount) size else -1

          val c2 = bytes[high]
          if (c2 and 0b11000000.toByte() != 0b10000000.toByte()) return if (codePointIndex == codePointCount) size else -1

          val codePoint =
            (c.toInt() shl 12) xor (c2.toInt() xor 0xfffe1f80.toInt() xor (c1.toInt() shl 6))

          if (codePoint < 0x800) return if (codePointIndex == codePointCount) size else -1
          if (codePoint in (0xd800..0xdfff)) return if (codePointIndex == codePointCount) size else -1

          if (codePointIndex == codePointCount) return size

          ++codePointIndex

          when {
            (codePoint != '\n'.code && codePoint != '\r'.code &&
              (codePoint in (0x0000..0x001f) || codePoint in (0x007f..0x009f))) ||
              codePoint == 0xfffd -> return -1

            else -> {
              size += (if (codePoint < 0x10000) 1 else 2)
              i += 3
            }
          }
        }

        c.toInt() shr 3 == -2 -> {
          val high1 = i + 3
          if (pointCount <= high1) {
            return if (codePointIndex == codePointCount) size else -1
          }

          val c1 = bytes[i + 1]
          if (c1 and 0b11000000.toByte() != 0b10000000.toByte()) return if (codePointIndex == codePointCount) size else -1

          val c2 = bytes[i + 2]
          if (c2 and 0b11000000.toByte() != 0b10000000.toByte()) return if (codePointIndex == codePointCount) size else -1

          val c3 = bytes[high1]
          if (c3 and 0b11000000.toByte() != 0b10000000.toByte()) return if (codePointIndex == codePointCount) size else -1

          val codePoint =
            (c.toInt() shl 18) xor
              (c3.toInt() xor 0x381f80 xor (c2.toInt() shl 6) xor (c1.toInt() shl 12))

          // These checks reject values above the Unicode maximum, surrogates and overlong forms,
          // so any accepted four-byte code point is at least 0x10000.
          if (codePoint > 0x10ffff) return if (codePointIndex == codePointCount) size else -1
          if (codePoint in (0xd800..0xdfff)) return if (codePointIndex == codePointCount) size else -1
          if (codePoint < 0x10000) return if (codePointIndex == codePointCount) size else -1

          if (codePointIndex == codePointCount) return size
          ++codePointIndex

          when {
            (codePoint != '\n'.code && codePoint != '\r'.code &&
              (codePoint in (0x0000..0x001f) || codePoint in (0x007f..0x009f))) ||
              codePoint == 0xfffd -> return -1

            else -> {
              // Because codePoint is at least 0x10000 here, this always adds 2, a surrogate pair.
              size += (if (codePoint < 0x10000) 1 else 2)
              i += 4
            }
          }
        }

        else -> {
          // Reached for a stray continuation byte (10xxxxxx) or a lead byte starting with 11111.
          return if (codePointIndex == codePointCount) size else -1
        }
      }
    }
  }

  // The input ended before codePointCount code points, so the total for all bytes is returned; an
  // empty array gives 0.
  return size
}

/**
 * Writes byteCount bytes, starting at offset, from the array returned by internalArray() into
 * buffer.
 */
internal fun Segment.writeSegment(buffer: Buffer2, offset: Int, byteCount: Int) {
  buffer.write(internalArray(), offset, byteCount)
}
