/*
 * RxJava function that maps any Boolean to Unit, so only the emission itself remains.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object UnitMapper : Function<Boolean, Unit> {

    // Discards the value.
    override fun apply(value: Boolean) {
    }
}
