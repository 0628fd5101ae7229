package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Rx function that returns the negation of its Boolean input.
 */
object BooleanNegator : Function<Boolean, Boolean> {
    override fun apply(t: Boolean): Boolean {
        return !t
    }
}
