/*
 * Predicate that keeps only caller states whose phone number is neither null nor blank.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

internal object PhoneCallNumberFilter : Predicate<CallerInfo2> {
    override fun test(callerInfo: CallerInfo2): Boolean {
        return !callerInfo.phoneNumber.isNullOrBlank()
    }
}
