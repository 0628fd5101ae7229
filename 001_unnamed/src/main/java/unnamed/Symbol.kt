/*
 * Wraps a string and renders it inside angle brackets, such as "<x>".
 */
package unnamed

internal class Symbol(val symbol: String) {
    override fun toString() = "<$symbol>"
}
