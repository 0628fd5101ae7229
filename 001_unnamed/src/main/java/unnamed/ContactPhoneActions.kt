/*
 * Callbacks for an entered secret code or phone number, a chosen contact number, or a removed
 * number.
 */
package unnamed

interface ContactPhoneActions {

    fun onSecretCodeEntered(secretCode: String)

    fun onPhoneNumberEntered(phoneNumber: String)

    fun onContactPhoneChosen(contactUuid: String, phoneNumber: String)

    fun onPhoneNumberRemoved(phoneNumber: String)
}
