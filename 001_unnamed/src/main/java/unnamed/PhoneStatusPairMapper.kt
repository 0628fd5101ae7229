/*
 * Pairs the phone already chosen with the result of the SIM subscription lookup, so both reach the
 * subscriber together.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class PhoneStatusPairMapper(private val phone: Maybe2<String>) : Function<Maybe2<Int>, Pair<Maybe2<String>, Maybe2<Int>>> {
    override fun apply(t: Maybe2<Int>): Pair<Maybe2<String>, Maybe2<Int>> = phone to t
}
