/*
 * A predicate on integers that accepts every value; TagLogger uses it as its default.
 */
package unnamed

internal object AlwaysTruePredicate : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean {
        return true
    }
}
