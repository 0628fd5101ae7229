/*
 * Mutable pairing of a contact uuid with one phone string.
 */
package unnamed

data class ContactNumber(
    var contactUuid: String,
    var phone: String,
)
