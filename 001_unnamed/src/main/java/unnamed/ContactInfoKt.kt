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
    // it stays null and email becomes "".
    val extendedData = contact.extendedData
        .takeIf { includeContact && it.isNotBlank() }
        ?.let { localContactRepository.parseContactData(it) }
    // normalizedPhone prefers the explicit phone, then the contact's first phone, then "". Notes are
    // sorted by date in reverse order, and only the first one after sorting is kept. The contact
    // object is attached only when includeContact is set.
    return BoardContact(
        contactUuid = contact.uuid,
        contactWorkspaceId = contact.label3,
        contactAssignedToId = contact.accessToken,
        contact = contact.takeIf { includeContact },
        contactExtendedData = extendedData,
        name = contactDisplayUtils.primaryDisplayText(contact),
        displayName = contact.getDisplayName(),
        jobTitle = contact.getDisplayJobTitle(),
        callerIconState = IconState.UnknownIcon,
        job = contactDisplayUtils.subtitleFromNames(contact),
        thumbnailUrl = contact.thumbnailUrl,
        isBigSpammer = contact.isBigSpammer,
        spamReportCount = contact.spamReportCount,
        normalizedPhone = phone
            ?: contact.phones.firstOrNull()
            ?: "",
        email = extendedData?.emails?.firstOrNull()?.address ?: "",
        tags = contact.tags,
        notes = contact.notes
            .sortedWith { a, b -> Comparators.compareNullable(b.createdAt, a.createdAt) }
            .take(1),
        task = task,
        isDoNotShowContact = contact.attrNotShow,
        isArchivedContact = contact.isArchived,
        lastCallSimSubscriptionId = lastCallSimSubscriptionId,
        lastCallDate = lastCallDate,
        boardItemCreatedAt = boardItemCreatedAt,
        assignedTo = boardItemAssigned,
    )
}
