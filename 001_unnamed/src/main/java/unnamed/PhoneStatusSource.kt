/*
 * Contract giving an optional Observable of SMS status for one phone number.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface PhoneStatusSource {
    fun observeStatus(phoneNumber: String): Observable<SmsStatus>?
}
