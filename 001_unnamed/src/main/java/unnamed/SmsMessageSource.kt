package unnamed

import io.reactivex.rxjava3.core.Observable

/**
 * An object for getting sms status
 */
interface SmsMessageSource {
    /**
     * Find and observe sms message by sms uuid
     */
    fun observeSmsByUuid(smsUuid: String): Observable<SmsStatus>?
}
