package unnamed

/**
 * A contact's phone number with its type, under the name the contact info and phone chooser give it.
 */
typealias PhoneNumberInfo = ContactExtendedData.Phone
