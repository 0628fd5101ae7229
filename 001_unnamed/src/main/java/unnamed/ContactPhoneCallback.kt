/*
 * Callbacks for calling or copying a contact's phone number, which may be null.
 */
package unnamed

interface ContactPhoneCallback {
    fun onCallPhone(contactUuid: String, phoneNumber: String?)
    fun onCopyPhone(contactUuid: String, phoneNumber: String?)
}
