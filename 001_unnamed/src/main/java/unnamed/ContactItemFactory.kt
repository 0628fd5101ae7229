/*
 * Builds one BoardContact for a board from a Contact, the caller's last-call and board-assignment
 * values, and text from ContactDisplayFormatter. Extended data is parsed, and the full contact is
 * attached, only when includeContact is true. Notes are cut to the newest one, and tasks to the
 * most recently updated one.
 */
package unnamed

import android.content.Context

class ContactItemFactory(val context: Context,
                         val contactDisplayUtils: ContactDisplayFormatter,
                         val localContactRepository: ContactsRepository) {
    /**
     * The arguments are swapped so that records sort newest createdAt first. For example,
     * createdAt 100, 300, 200 sorts to 300, 200, 100.
     */
    private class DescendingComparator : Comparator<ContactRecord> {
        override fun compare(o1: ContactRecord, o2: ContactRecord): Int {
            return compareValues(o2.createdAt, o1.createdAt)
        }
    }

    fun createContactItem(contact: Contact,
                          formatNumber: Boolean = true,
                          includeContact: Boolean = false,
                          lastCallSimSubscriptionId: Int? = null,
                          lastCallDate: Long? = null,
                          boardItemAssigned: ItemAssignedTo?,
                          boardItemCreatedAt: Long): BoardContact {
        val extendedDataStr = contact.extendedData
        // Parsed only when includeContact is set and the data is non-blank. Otherwise it is null,
        // and the email falls back to "".
        val extendedData =
                if (!includeContact || extendedDataStr.isBlank()) null else localContactRepository.parseContactData(extendedDataStr)

        val id = contact.uuid
        val label = contact.label3
        val accessToken = contact.accessToken
        // The whole contact goes into the item only when includeContact is set; otherwise the item
        // carries null.
        val contactBase = if (includeContact) contact else null

        val nameWithPhone = contactDisplayUtils.nameWithFirstPhone(contact, formatNumber)
        Logger.log(LogTag.CONTACTS, { "getContactName $nameWithPhone contact::${contact.emails}::${contact.getDisplayName()}" })

        val displayName = contact.getDisplayName()
        val contactItem = contactDisplayUtils.contactItemFor(contact)
        val nameDisplay = contactDisplayUtils.primaryDisplayText(contact)

        val jobTitle = contact.getDisplayJobTitle()
        val isBigSpammer = contact.isBigSpammer
        val spamCount = contact.spamReportCount

        // The first phone, or an empty string when there are none, so it is never null.
        val phoneNumber = contact.phones.getOrNull(0) ?: ""
        val contactEmail = extendedData?.emails?.getOrNull(0)?.address ?: ""
        val tags = contact.tags

        val descending = DescendingComparator()
        // Gives a list of zero or one note: the newest by createdAt, or empty when there are no
        // notes. Because sortedWith is stable, equal timestamps keep list order and the earlier
        // note wins.
        val latestNote = contact.notes.sortedWith(descending).take(1)

        // Null when the contact has no tasks. On equal updatedAt values, the first such task in
        // list order is kept.
        val latestTask = contact.tasks.maxByOrNull { task -> task.updatedAt }
        val isArchived = contact.isArchived
        val displayWithCompany = contactDisplayUtils.jobAndCompany(jobTitle, contact.getDisplayCompany())
        return BoardContact(
                id,
                label,
                accessToken,
                contact = contactBase,
                contactExtendedData = extendedData,
                displayName = displayName,
                name = nameDisplay,
                thumbnailUrl = contact.thumbnailUrl,
                callerIconState = contactItem,
                jobTitle = jobTitle,
                job = displayWithCompany,
                isBigSpammer = isBigSpammer,
                spamReportCount = spamCount,
                normalizedPhone = phoneNumber,
                tags = tags,
                notes = latestNote,
                task = latestTask,
                isDoNotShowContact = contact.isAttrNotShow,
                isArchivedContact = isArchived,
                email = contactEmail,
                lastCallSimSubscriptionId = lastCallSimSubscriptionId,
                lastCallDate = lastCallDate,
                boardItemCreatedAt = boardItemCreatedAt,
                assignedTo = boardItemAssigned
        )
    }
}
