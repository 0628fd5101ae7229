package unnamed

/**
 * Builds a tag's contact row (TagDetailsListFragment's list) from a contact linked to the tag and
 * its last call; the display fields come from ContactItemFactory, as on the tag board.
 */
class TagContactListItemMapper(private val contactItemFactory: ContactItemFactory) {

    fun map(tag: CollabTag, group: ContactTasksGroup, lastCall: ContactLastCallInfo?): TagContactListItem {
        val contact = group.data.contact
        val item = contactItemFactory.createContactItem(
            contact,
            lastCallSimSubscriptionId = lastCall?.lastCallSimSubscriptionId,
            lastCallDate = lastCall?.lastCallDate,
            boardItemAssigned = group.data.assignedMember,
            boardItemCreatedAt = group.createdAt,
        )
        return TagContactListItem(
            tag = tag,
            contactUuid = contact.uuid,
            phone = item.normalizedPhone,
            phoneList = contact.phones,
            photo = item.callerIconState,
            name = item.name,
            job = item.jobTitle,
            company = contact.getDisplayCompany(),
            isBigSpamer = item.isBigSpammer,
            note = item.notes.firstOrNull()?.content.orEmpty(),
            task = item.task,
            spamCount = item.spamReportCount,
            tagList = contact.tags.map { it.toDomain(Action.Retry) },
            isDoNotShowContact = item.isDoNotShowContact,
            isArchived = item.isArchivedContact,
            addressBookLookupKey = null,
            jobAtCompany = item.job,
            assignTo = contact.assignedToId,
            workspaceId = contact.workspaceId,
            anchorContactId = contact.anchorContactId,
            assignedTo = group.data.assignedMember,
            email = contact.emails.firstOrNull(),
            lastCallSimSubscriptionId = lastCall?.lastCallSimSubscriptionId,
            lastCallDate = lastCall?.lastCallDate,
            displayName = item.displayName,
            label = item.label,
            boardItemCreatedAt = group.createdAt,
        )
    }
}
