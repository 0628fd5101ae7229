/*
 * Writes each signed integer type as its unsigned value by reinterpreting the same bits, choosing
 * writeQuoted or writeRaw according to forceQuoting.
 */
package unnamed

internal class UnsignedNumberJsonWriter(
    writer: JsonWriter,
    private val forceQuoting: Boolean,
) : PrimitiveWriter(writer) {
    override fun writeByte(v: Byte) {
        // A Byte of -1 has the bits 0xFF and is written as 255.
        val value = v.toUByte().toString()
        if (forceQuoting) {
            writeQuoted(value)
        } else {
            writeRaw(value)
        }
    }

    override fun writeShort(v: Short) {
        val value = v.toUShort().toString()
        if (forceQuoting) {
            writeQuoted(value)
        } else {
            writeRaw(value)
        }
    }

    override fun writeInt(v: Int) {
        val value = v.toUInt().toString()
        if (forceQuoting) {
            writeQuoted(value)
        } else {
            writeRaw(value)
        }
    }

    override fun writeLong(v: Long) {
        // A Long of -1 is written as 18446744073709551615.
        val value = v.toULong().toString()
        if (forceQuoting) {
            writeQuoted(value)
        } else {
            writeRaw(value)
        }
    }
}
