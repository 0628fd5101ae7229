/*
 * RxJava BiFunction that returns true when either of its two Boolean inputs is true.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiFunction

object BooleanOrCombiner : BiFunction<Boolean, Boolean, Boolean> {

    override fun apply(first: Boolean, second: Boolean): Boolean {
        return first || second
    }
}
