/*
 * Wraps each success value with Optional.of for toOutcomeSingle.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class ToOutcomeMapper<T : Any> : Function<T, Optional<T>> {
    override fun apply(t: T): Optional<T> = Optional.of(t)
}
