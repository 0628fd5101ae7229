package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

fun createContactInfo(
    localContactRepository: ContactsRepository,
    contactDisplayUtils: ContactDisplayFormatter,
    contact: Contact,
    task: Task2?,
    includeContact: Boolean = false,
    phone: String? = null,
    lastCallSimSubscriptionId: Int? = null,
    lastCallDate: Long? = null,
    boardItemCreatedAt: Long? = null,
    boardItemAssigned: ItemAssignedTo?
): BoardContact {
    // Contact data is parsed only when includeContact is set and the data is not blank. Otherwise
    // it stays null and contactEmail becomes "".
    val extendedData = contact.extendedData
        .takeIf { includeContact && it.isNotBlank() }
        ?.let { localContactRepository.parseContactData(it) }
    // contactPhone prefers the explicit phone, then the contact's first phone, then "". Notes are
    // sorted by date in reverse order, and only the first one after sorting is kept. The contact
    // object is attached only when includeContact is set.
    return BoardContact(
        id = contact.uuid,
        relation = contact.label3,
        phone = contact.accessToken,
        contact = contact.takeIf { includeContact },
        extendedData = extendedData,
        name = contactDisplayUtils.primaryDisplayText(contact),
        displayName = contact.displayName,
        jobTitle = contact.displayJobTitle,
        iconState = IconState.UnknownIcon,
        subtitle = contactDisplayUtils.subtitleText(contact),
        photoUri = contact.photoUri,
        isBigSpammer = contact.isBigSpammer,
        spamReportCount = contact.spamReportCount,
        contactPhone = phone
            ?: contact.phones.firstOrNull()
            ?: "",
        contactEmail = extendedData?.emails?.firstOrNull()?.address ?: "",
        tags = contact.tags,
        notes = contact.notes
            .sortedWith { a, b -> compareNullable(b.date, a.date) }
            .take(1),
        task = task,
        isSilenced = contact.isAttrNotShow,
        isArchived = contact.isArchived,
        lastCallSimSubscriptionId = lastCallSimSubscriptionId,
        lastCallDate = lastCallDate,
        boardItemCreatedAt = boardItemCreatedAt,
        assignedTo = boardItemAssigned,
    )
}
