/*
 * Builds ContactMeetingInfo from one of three sources: a call with its contact, a contact with an
 * optional phone, or a ContactItem3.
 */
package unnamed

object ContactInfoMapper {

/**
 * The phone comes from the call record, not the contact, and email is the contact's first address
 * or null when there is none.
 */
fun toContactInfo(info: CallFullInfo): ContactMeetingInfo {
    return ContactMeetingInfo(
        contactUuid = info.contact.uuid,
        contactName = info.getCallTitle(),
        email = info.contact.emails.firstOrNull(),
        phone = info.call.phoneNumber,
        jobTitle = info.contact.getDisplayJobTitle(),
        photoUri = info.contact.thumbnailUrl
    )
}

/**
 * A passed phone wins over the first stored phone, and a contact with no phones gives an empty
 * string. Job title and photo go through emptyToNull.
 */
fun toContactInfo(contact: Contact, displayUtils: ContactDisplayFormatter, phone: String? = null): ContactMeetingInfo {
    return ContactMeetingInfo(
        contactUuid = contact.uuid,
        contactName = displayUtils.firstPhoneNumber(contact),
        email = contact.emails.firstOrNull(),
        phone = phone ?: contact.phones.firstOrNull().orEmpty(),
        jobTitle = contact.getDisplayJobTitle().emptyToNull(),
        photoUri = contact.thumbnailUrl.emptyToNull()
    )
}

/**
 * Email falls back to the linked contact's first address, and it is null when the item's email,
 * the contact and its emails are all missing.
 */
fun toMeetingContact(contact: ContactItem3): ContactMeetingInfo {
    return ContactMeetingInfo(
        contactUuid = contact.uuid,
        contactName = contact.displayName,
        email = contact.email ?: contact.contact?.emails?.firstOrNull(),
        phone = contact.normalizedPhone,
        jobTitle = contact.jobTitle.emptyToNull(),
        photoUri = contact.thumbnailUrl.emptyToNull()
    )
}
}
