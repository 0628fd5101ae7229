package unnamed

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * Filter predicate that passes only false values.
 * As an Rx function it returns the negation of its Boolean input.
 */
object BooleanNegator : Predicate<Boolean>, Function<Boolean, Boolean> {

    override fun test(value: Boolean): Boolean {
        return !value
    }

    override fun apply(t: Boolean): Boolean {
        return !t
    }
}
