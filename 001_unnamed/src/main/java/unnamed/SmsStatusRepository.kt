/*
 * Keeps a live status stream per SMS, keyed both by phone number reduced to digits and by uuid.
 * SCHEDULING creates a fresh BehaviorSubject seeded with that status. In-flight statuses push into
 * an existing subject. ERROR, CANCELED or DELIVERED emit the final status and drop the entry.
 * Observers get null when no entry exists.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import unnamed.SmsStatus.*

class SmsStatusRepository(
    private val phoneNumberHelper: PhoneNumberHelper
) : PhoneStatusSource, PhoneStatusListener, SmsStatusByUuidListener, SmsMessageSource {

    // Status subjects keyed by normalized phone number and by SMS uuid
    private val statusByPhone = ConcurrentHashMap<String, BehaviorSubject<SmsStatus>>()
    private val statusByUuid = ConcurrentHashMap<String, BehaviorSubject<SmsStatus>>()

    override fun observeStatus(phoneNumber: String): Observable<SmsStatus>? {
        // Returns null until SCHEDULING has registered the number, and again once a final status
        // removed it; the subject is not completed on removal.
        return statusByPhone[normalizePhoneNumber(phoneNumber)]
    }

    override fun onPhoneStatusChanged(phoneNumber: String, status: SmsStatus) {
        when (status) {
            // Replaces any existing subject, so earlier subscribers stop receiving updates for
            // this number.
            SCHEDULING -> putPhone(phoneNumber, status)
            // Ignored when the number has no entry, e.g. a SENT that arrives before SCHEDULING.
            SENDING, SENT, SENT_CONFIRMED -> updatePhone(phoneNumber, status)
            SmsStatus.ERROR, CANCELED, DELIVERED -> removePhone(phoneNumber, status)
        }
    }

    override fun onStatusByUuidChanged(smsUuid: String, status: SmsStatus) {
        when (status) {
            SCHEDULING -> putUuid(smsUuid, status)
            SENDING, SENT, SENT_CONFIRMED -> updateUuid(smsUuid, status)
            SmsStatus.ERROR, CANCELED, DELIVERED -> removeUuid(smsUuid, status)
        }
    }

    override fun observeSmsByUuid(smsUuid: String): Observable<SmsStatus>? {
        return statusByUuid[smsUuid]
    }

    private fun putPhone(phoneNumber: String, status: SmsStatus) {
        statusByPhone[normalizePhoneNumber(phoneNumber)] = BehaviorSubject.createDefault(status)
    }

    private fun putUuid(uuid: String, status: SmsStatus) {
        statusByUuid[uuid] = BehaviorSubject.createDefault(status)
    }

    private fun updatePhone(phoneNumber: String, status: SmsStatus) {
        statusByPhone[normalizePhoneNumber(phoneNumber)]?.onNext(status)
    }

    private fun updateUuid(uuid: String, status: SmsStatus) {
        statusByUuid[uuid]?.onNext(status)
    }

    private fun removePhone(phoneNumber: String, status: SmsStatus) {
        // The final status reaches current subscribers after the entry is gone from the map, so
        // new observers get null.
        statusByPhone.remove(normalizePhoneNumber(phoneNumber))?.onNext(status)
    }

    private fun removeUuid(uuid: String, status: SmsStatus) {
        statusByUuid.remove(uuid)?.onNext(status)
    }

    // Storing and lookup both pass through this, so formats of one number that reduce to the same
    // digits share one entry.
    private fun normalizePhoneNumber(normalized: String) = phoneNumberHelper.toDigits(normalized)
}
