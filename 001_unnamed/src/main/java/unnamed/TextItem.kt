/*
 * Holds a text string and a highlight flag, with equality and hashing over both fields.
 */
package unnamed

class TextItem(
    val text: String,
    val highlighted: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextItem) return false

        if (text != other.text) return false
        if (highlighted != other.highlighted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // The 31-multiplier combination keeps equal items hashing alike.
        result = 31 * result + highlighted.hashCode()

        return result
    }

    override fun toString(): String {
        return "ItemList(text=$text, highlighted=$highlighted)"
    }
}
