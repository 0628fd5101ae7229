/*
 * Adds indentation to a primitive JSON writer: enable opens a level and onFinish closes it, while
 * disable writes a newline plus one indent string per open level.
 */
package unnamed

class PrettyJsonWriter(jsonWriter: JsonWriter, val json: JsonFormat) : PrimitiveWriter(jsonWriter) {

    private var indentLevel = 0

    override fun enable() {
        enabled = true
        indentLevel++
    }

    override fun disable() {
        enabled = false

        writeString("\n")

        for (i in 0 until indentLevel) {
            writeString(json.configuration().indent())
        }
    }

    /**
     * An enabled writer just turns off, with no newline.
     */
    override fun deactivate() {
        if (enabled) {
            enabled = false
        } else {
            disable()
        }
    }

    override fun onStart() {
        writeChar(' ')
    }

    override fun onFinish() {
        indentLevel--
    }
}
