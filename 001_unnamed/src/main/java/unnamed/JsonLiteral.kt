/*
 * A JSON primitive whose text is body.toString(), flagged as string or not, and printed with
 * quotes only when it is a string.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive

class JsonLiteral(body: Any, override val isString: Boolean, val coerceToInlineType: SerialDescriptor? = null) :
    JsonPrimitive() {
    override val content: String = body.toString()

    init {
        // Only an inline descriptor, or none at all, is accepted; anything else throws
        // IllegalArgumentException.
        require(coerceToInlineType == null || coerceToInlineType.isInline)
    }

    /**
     * Equality and hashCode use only isString and content; coerceToInlineType is ignored, and "1"
     * as a string differs from 1 as a number.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || JsonLiteral::class.java != other!!.javaClass) return false
        val literal = other as JsonLiteral?

        if (isString != literal!!.isString) return false

        return content == literal.content
    }

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        if (isString) {
            val sb = StringBuilder()
            sb.appendQuoted(content)
            return sb.toString()
        }

        // Non-string content is printed bare, so a body of 42 prints as 42.
        return content
    }
}
