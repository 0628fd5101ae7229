/*
 * Callback contract for reacting to changes in a phone number's SMS status.
 */
package unnamed

interface PhoneStatusListener {
    fun onPhoneStatusChanged(phoneNumber: String, smsStatus: SmsStatus)
}
