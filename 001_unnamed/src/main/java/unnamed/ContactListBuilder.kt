package unnamed

import android.content.Context

/**
 * Builds list rows from board contacts. Duplicates by uuid keep the first. Contacts with no phones
 * or a blank display name are dropped. The rest are sorted by display name with the comparator.
 */
class ContactListBuilder(
    private val context: Context,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val comparator: LetterFirstComparator
) {

    private fun formatPhoneNumber(phone: String) = phoneNumberHelper.formatPhoneNumber(phone)

    /**
     * Создает список ContactItem из списка контактов
     *
     * @param contacts список контактов доски
     *
     * @return список ContactItem
     */
    fun buildContactList(contacts: List<Contact>): List<ContactItem> =
        contacts
            .distinctBy { it.uuid }
            .filter { it.phones.isNotEmpty() && it.getDisplayName().isNotBlank() }
            .sortedWith(::compareContacts)
            .map(::buildContactItem)
            .fold(mutableListOf()) { acc: MutableList<ContactItem>, item ->
                acc.add(item)
                // Every entry is followed by an ArchivedDividerItem, so three surviving contacts
                // give six items.
                acc.add(ContactItem.ArchivedDividerItem)
                acc
            }

    private fun buildContactItem(contact: Contact): ContactItem.ContactEntry = with(contact) {
        // Only the first phone is used. buildContactList has already removed contacts without
        // phones.
        val phone = phones.firstOrNull() ?: ""
        val formattedPhone by lazyNone { formatPhoneNumber(phone) }
        val displayName = suggestName.orDefaultString(name)
        val fullDisplayText = getFullDisplayText(contactDisplayUtils)
        val formattedName = displayName.orDefaultString(formattedPhone)
        // Stays empty when both the name and the full display text are blank, rather than falling
        // back to the phone.
        val formattedNameInList = when {
            displayName.isBlank() && fullDisplayText.isBlank() -> ""
            else -> fullDisplayText.orDefaultString(formattedPhone)
        }
        ContactItem.ContactEntry(
            uuid,
            label,
            phone,
            phones,
            getAvatarState(context),
            formattedName,
            formattedNameInList,
            isBigSpammer,
            tags.map { RequestMappers.toDomain(it, Action.Retry) },
            isAttrNotShow
        )
    }

    private fun compareContacts(first: Contact, second: Contact) = comparator.compare(
        first.getDisplayName(),
        second.getDisplayName()
    )
}
