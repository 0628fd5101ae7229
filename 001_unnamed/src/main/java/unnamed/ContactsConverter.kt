package unnamed

/**
 * Converts the [ContactExtendedData] to a flat [List] of its items: phones (mobile ones marked with WhatsApp
 * availability), emails, urls, addresses and events.
 *
 * @return the contact's items in a view-friendly representation.
 */
fun ContactExtendedData.toContactItems(): List<ContactExtendedData.ContactItem> {
    // Checked once per conversion, not once per phone.
    val withWhatsApp = isWhatsAppInstalled()

    // Mobile phones are wrapped before filtering, so the placeholder filter must match both
    // wrapped and plain phones. Output order: phones, emails, urls, addresses, events.
    return phones
            .map {
                if (it.type == PhoneType2.MOBILE) {
                    ContactExtendedData.PhoneWithWhatsApp(it, withWhatsApp)
                } else {
                    it
                }
            }
            .asSequence()
            .filterNot(HasNoPhoneFilter)
            .plus(emails)
            .plus(urls)
            .plus(address)
            .plus(events)
            .toList()
}

fun ContactInfo.toContactItem(): ContactExtendedData.CustomFieldItem =
        ContactExtendedData.CustomFieldItem(customField, customFieldValue)

/**
 * Matches phone items that carry the placeholder number "00000000000000000000".
 */
private val HasNoPhoneFilter: (Any?) -> Boolean = { contact: Any? ->
    when {
        // A wrapped phone keeps its number in phone.phone.
        contact is ContactExtendedData.PhoneWithWhatsApp && contact.phone.phone == "00000000000000000000" -> true
        contact is ContactExtendedData.Phone && contact.phone == "00000000000000000000" -> true

        else -> false
    }
}
