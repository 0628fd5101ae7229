/*
 * Maps each emitted Boolean to a pair: the input first, the constructor flag second.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class FlagPairMapper(
    private val flag: Boolean
) : Function<Boolean, Pair<Boolean, Boolean>> {
        override fun apply(isActive: Boolean): Pair<Boolean, Boolean> {
            return Pair(isActive, flag)
        }
    }
