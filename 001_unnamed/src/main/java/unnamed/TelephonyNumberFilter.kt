/*
 * Predicate that keeps only telephony states carrying a phone number that is neither null nor
 * blank.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

internal object TelephonyNumberFilter : Predicate<TelephonyStateWithNumber> {
    override fun test(state: TelephonyStateWithNumber): Boolean {
        return !state.phoneNumber.isNullOrBlank()
    }
}
