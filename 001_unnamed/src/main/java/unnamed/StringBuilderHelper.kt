/*
 * Supplies an appendAll extension that appends each string in order and returns the same builder
 * for chaining.
 */
package unnamed

open class StringBuilderHelper : DefaultBaseItem() {
    companion object {
        @JvmStatic
        fun StringBuilder.appendAll(vararg value: String): StringBuilder {
            value.onEach { append(it) }
            return this
        }
    }
}
