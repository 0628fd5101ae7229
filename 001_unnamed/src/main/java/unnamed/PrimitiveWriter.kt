/*
 * Forwards primitive values to a JsonWriter. Int, Short, Byte and Long are written as longs, while
 * Double, Float and Boolean are written as strings. The write methods do not read isEnabled, and
 * onStart and onFinish are empty hooks that subclasses may override.
 */
package unnamed

open class PrimitiveWriter(private val writer: JsonWriter) {
    var isEnabled: Boolean = true

    open fun enable() {
        isEnabled = true
    }

    open fun disable() {
        isEnabled = false
    }

    open fun deactivate() {
        isEnabled = false
    }

    open fun onStart() {
    }

    open fun onFinish() {
    }

    open fun writeInt(value: Int) {
        writer.writeLong(value.toLong())
    }

    open fun writeShort(value: Short) {
        writer.writeLong(value.toLong())
    }

    open fun writeByte(value: Byte) {
        writer.writeLong(value.toLong())
    }

    fun writeChar(value: Char) {
        writer.writeChar(value)
    }

    fun writeString(value: String) {
        writer.writeString(value)
    }

    open fun writeLong(value: Long) {
        writer.writeLong(value)
    }

    open fun writeDouble(value: Double) {
        // The value goes out as its string form, so 1.5 is written as the string "1.5", not as a
        // number.
        writer.writeString(value.toString())
    }

    open fun writeFloat(value: Float) {
        writer.writeString(value.toString())
    }

    open fun writeBoolean(value: Boolean) {
        writer.writeString(value.toString())
    }

    open fun writeName(value: String) {
        writer.writeName(value)
    }
}
