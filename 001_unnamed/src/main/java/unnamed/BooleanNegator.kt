package unnamed

import io.reactivex.rxjava3.functions.Predicate

/**
 * Filter predicate that passes only false values.
 */
object BooleanNegator : Predicate<Boolean> {

    override fun test(value: Boolean): Boolean {
        return !value
    }
}
