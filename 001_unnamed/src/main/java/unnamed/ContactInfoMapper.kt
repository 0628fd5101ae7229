package unnamed

fun CallFullInfo.toContactInfo(): ContactMeetingInfo {
    return ContactMeetingInfo(
        uuid = this.contact.uuid,
        title = this.callTitle,
        email = this.contact.emails.firstOrNull(),
        phone = this.call.phoneNumber,
        position = this.contact.displayJobTitle,
        company = this.companyOrPosition
    )
}

/**
 * An explicit phone wins; otherwise the first stored phone is used, or an empty string if there is
 * none.
 */
fun Contact.toContactInfo(displayUtils: ContactDisplayFormatter, phone: String? = null): ContactMeetingInfo {
    return ContactMeetingInfo(
        uuid = this.uuid,
        title = displayUtils.firstPhoneNumber(this),
        email = this.emails.firstOrNull(),
        phone = phone ?: this.phones.firstOrNull().orEmpty(),
        position = this.displayJobTitle.emptyToNull(),
        company = this.thumbnailUrl.emptyToNull()
    )
}

fun ContactItem3.toContactInfo(): ContactMeetingInfo {
    return ContactMeetingInfo(
        uuid = this.uuid,
        title = this.displayName,
        email = this.email ?: this.contact?.emails?.firstOrNull(),
        phone = this.phone,
        position = this.lastName.emptyToNull(),
        company = this.firstName.emptyToNull()
    )
}
