/*
 * Rx mapper that returns whether the card flags are marked hidden.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object FlagMapper : Function<CardFlags, Boolean> {

    override fun apply(t: CardFlags): Boolean {
        return t.isHidden
    }
}
