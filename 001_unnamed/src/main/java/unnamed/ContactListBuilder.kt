/*
 * Turns a board's contacts into a flat display list. Duplicates by uuid are dropped, and contacts
 * with no phones or a blank display name are filtered out. The rest are sorted by display name
 * through the injected comparator, and each is mapped to a ContactWithTags item followed by a
 * ContactField.Unspecified divider. buildContactItem picks the item name and the list text,
 * falling back to the formatted first phone number.
 */
package unnamed

import android.content.Context

class ContactListBuilder(
    private val context: Context,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val comparator: LetterFirstComparator
) {

    private fun formatPhoneNumber(phone: String) = phoneNumberHelper.formatNumber(phone)

    /**
     * Создает список ContactItem из списка контактов
     *
     * @param contacts список контактов доски
     *
     * @return список ContactItem
     */
    fun buildContactList(contacts: List<Contact>): List<Any> =
        contacts
            .distinctBy { it.uuid }
            .filter { it.phones.isNotEmpty() && it.getDisplayName().isNotBlank() }
            .sortedWith(::compareContacts)
            .map(::buildContactItem)
            .fold(mutableListOf()) { acc: MutableList<Any>, item ->
                acc.add(item)
                // Every entry is followed by a divider, so three surviving contacts give six items.
                acc.add(ContactField.Unspecified)
                // The same accumulator is returned on each step, so fold keeps appending to one
                // list.
                acc
            }

    private fun buildContactItem(contact: Contact): ContactListItems2.ContactWithTags = with(contact) {
        // An empty string when the contact has no phones, though buildContactList's filter only
        // lets through contacts that have one.
        val phone = phones.firstOrNull() ?: ""
        val formattedPhone by lazyNone { formatPhoneNumber(phone) }
        // Prefers suggestName, with name passed to orDefaultString as the fallback.
        val displayName = suggestName.orDefaultString(name)
        val fullDisplayText = getFullDisplayText(contactDisplayUtils)
        val formattedName = displayName.orDefaultString(formattedPhone)
        // The list text is empty only when both displayName and fullDisplayText are blank;
        // otherwise fullDisplayText is used with the formatted phone as fallback.
        val formattedNameInList = when {
            displayName.isBlank() && fullDisplayText.isBlank() -> ""
            else -> fullDisplayText.orDefaultString(formattedPhone)
        }
        ContactListItems2.ContactWithTags(
            contactUuid = uuid,
            workspaceId = workspaceId,
            phone = phone,
            phoneList = phones,
            photo = getAvatarState(context),
            name = formattedName,
            isBigSpammer = isBigSpammer,
            tagList = tags.map { RequestMappers.toDomain(it, Action.Retry) },
            displayName = formattedNameInList
        )
    }

    /**
     * The sort key is getDisplayName(), the same value the filter requires to be non-blank.
     */
    private fun compareContacts(first: Contact, second: Contact) = comparator.compare(
        first.getDisplayName(),
        second.getDisplayName()
    )
}
