/*
 * Char predicate base; disabled by default, and transform returns the char unchanged.
 */
package unnamed

internal abstract class CharMatcher {
    abstract fun matches(ch: Char): Boolean
    open fun isEnabled(): Boolean = false
    open fun transform(ch: Char): Char = ch
}
