/*
 * Pairs a contact's UUID with an optional phone number.
 */
package unnamed

data class ShortContactInfo(val contactUuid: String, val phone: String?)
