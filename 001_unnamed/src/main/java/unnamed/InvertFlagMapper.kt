/*
 * Rx mapper that returns the negation of the card flags' hidden value.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object InvertFlagMapper : Function<CardFlags, Boolean> {

    override fun apply(t: CardFlags): Boolean {
        return t.isHidden.not()
    }
}
