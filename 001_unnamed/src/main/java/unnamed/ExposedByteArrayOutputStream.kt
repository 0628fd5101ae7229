/*
 * Byte output stream exposing its internal buffer, which may be longer than size().
 */
package unnamed

import java.io.ByteArrayOutputStream

class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
