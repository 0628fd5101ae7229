/*
 * Reduces a last-call lookup result to its SIM subscription id through Maybe2.of.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object ValidPhoneMapper : Function<Maybe2<CallInfo>, Maybe2<Int>> {
    override fun apply(t: Maybe2<CallInfo>): Maybe2<Int> = Maybe2.of(t.get()?.simSubscriptionId)
}
