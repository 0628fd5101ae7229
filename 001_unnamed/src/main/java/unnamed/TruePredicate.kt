/*
 * Lets a Boolean value through only when it is true.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

internal object TruePredicate : Predicate<Boolean> {
    override fun test(value: Boolean): Boolean = value
}
