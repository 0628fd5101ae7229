/*
 * Wraps the mapper's result with wrapNullable; flatMapOutcomeSingle applies it.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class SuccessValueMapper<R : Any> : Function<R, Optional<R>> {
    override fun apply(t: R): Optional<R> = t.wrapNullable()
}
