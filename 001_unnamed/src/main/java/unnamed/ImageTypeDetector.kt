/*
 * Identifies a file type by comparing the first 16 bytes of a stream with six fixed magic-byte
 * signatures. Position by position it counts how many signatures match the byte there, continues
 * while several match, stops when none match, and when exactly one matches it checks that
 * signature's remaining bytes. The resulting index, or -1 when nothing is settled, is looked up in
 * FileSignature.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

object ImageTypeDetector {

    private val jpegMagic = parseHex("FFD8FF")
    private val pngMagic = parseHex("89504E470D0A1A0A")
    private val gifMagic = parseHex("474946")
    private val pdfMagic = parseHex("255044462D")
    private val tiffLittleEndianMagic = parseHex("49492A00")
    private val tiffBigEndianMagic = parseHex("4D4D002A")
    /**
     * The position in this list is the index passed to FileSignature, so the add order below
     * matters.
     */
    private val signatures: ArrayList<IntArray> = ArrayList(6)

    init {
        with(signatures) {
            add(jpegMagic)
            add(pngMagic)
            add(gifMagic)
            add(pdfMagic)
            add(tiffLittleEndianMagic)
            add(tiffBigEndianMagic)
        }
    }

    @Throws(IOException::class)
    fun detectFormat(inputStream: InputStream): FileSignature {
        val signatureCount = signatures.size
        var signatureIndex = -1

        // Always reads 16 bytes whatever the signature lengths, advancing the caller's stream by
        // that much; a read at end of stream stores -1, which equals no signature byte.
        val bytes = IntArray(16)
        val headValue = StringBuilder()
        for (i in 0 until 16) {
            bytes[i] = inputStream.read()
            headValue.append(Integer.toHexString(bytes[i]))
        }
        Logger.log("Magic", "head bytes=$headValue")
        // Comparing all file head byte,
        // if only one match, get the type,
        // if match more than one or zero, stop comparing
        loop@ for (byteIndex in 0 until 16) {
            val byte = bytes[byteIndex]
            var matchCount = 0
            var matchIndex = -1
            for (i in 0 until signatureCount) {
                val signature = signatures[i]
                Logger.log("Magic", "compare$byteIndex: ${Integer.toHexString(byte)} with ${signature[byteIndex]}")
                if (byte == signature[byteIndex]) {
                    ++matchCount
                    matchIndex = i
                }
            }
            when {
                // No signature matches at this position, so the result stays -1.
                matchCount == 0 -> break@loop
                // Exactly one candidate remains: the rest of it is verified from this position to
                // its end. Example: if only one 3-byte signature matches byte 0, bytes 0 to 2 are
                // compared and its index is returned only if all agree.
                matchCount == 1 -> {
                    val signature = signatures[matchIndex]
                    for (i in byteIndex until minOf(16, signature.size)) {
                        if (bytes[i] != signature[i]) {
                            signatureIndex = -1
                            break@loop
                        }
                    }
                    signatureIndex = matchIndex
                    break@loop
                }
            }
        }
        return FileSignature[signatureIndex]
    }

    private fun parseHex(input: String): IntArray {
        // Rejects empty or odd-length input; each two-character pair becomes one value from 0 to
        // 255.
        require(input.isNotEmpty() && input.length % 2 == 0) { "Invalid hex: $input" }
        return input
            .chunked(2)
            .map { Integer.parseInt(it, 16) }
            .toIntArray()
    }
}
