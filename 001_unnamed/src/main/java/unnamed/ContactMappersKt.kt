/*
 * Maps a contact's emails and phones to per-contact records, dropping duplicates and keeping
 * first-seen order.
 */
package unnamed

fun ContactExtendedInfo.emails(): List<ContactEmail> =
    extendedData.emails.map {
        ContactEmail(contactUuid, it.address)
    }.distinct()

fun ContactExtendedInfo.phones(): List<ContactPhone> =
    extendedData.phones.map {
        ContactPhone(contactUuid, it.phone)
    }.distinct()
