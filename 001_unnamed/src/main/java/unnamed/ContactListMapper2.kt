/*
 * Turns contact records into sorted, sectioned list items for two lists, one with every contact
 * and one without uuid-less items, and picks an avatar style and item type for each contact.
 * buildContactsState sorts by display name, maps each record through toListItem, then runs
 * buildSections on both lists with one shared permission check. Display names fall back through
 * several fields, and the same name serves as label, sort key and section source. buildDevice goes
 * the other way, building a contact record from a device list item.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.content.Context
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class ContactListMapper2 (
    private val context: Context,
    private val displayNameComparator: DisplayNameComparator,
    private val checkPermissionUseCase: CallPermissionChecker,
) {

    fun buildContactsState(contacts: List<ContactItem2>): ContactsState {
        // Display names are rebuilt on every comparison, so each one may be computed several times
        // during the sort.
        val sorted = contacts.sortedWith(Comparator { first, second ->
            displayNameComparator.compare(first.buildDisplayName(), second.buildDisplayName())
        })
        val sortedListItems = sorted.map { it.toListItem }

        // The second list leaves out items that carry no uuid
        val scheduledList = sortedListItems.filterNot { it is UuidHolder && it.uuid == null }
        // The permission is read once, so both lists agree on whether they show the permission
        // row.
        val hasContactsPermission = hasContactsPermission()

        return ContactsState(
            contactSections = buildSections(sortedListItems, hasContactsPermission),
            scheduledSections = buildSections(scheduledList, hasContactsPermission),
        )
    }

    /**
     * Builds a record with an empty uuid and placeholder flags and strings, taking only the name,
     * thumbnail and phones from the device item. The created, updated and sync times come from
     * separate now() calls, so they can differ slightly.
     */
    fun buildDevice(device: ContactItems.ContactItem): Contact {
        val now = TimeUtils.now()
        val geospace = Geospace(
            null, null
        )
        val created = TimeUtils.now()
        val updated = TimeUtils.now()
        return Contact(
            uuid = "",
            name = device.sectionName,
            "",
            thumbnail = device.thumbnailUrl,
            "",
            "",
            "",
            "",
            false,
            false,
            0,
            false,
            false,
            false,
            false,
            "",
            geoSpace = geospace,
            phones = device.phones,
            emails = emptyList(),
            addresses = emptyList(),
            created = created,
            updated = updated,
            syncStatus = SyncStatus.create(now, now, 0),
        )
    }

    /**
     * With no contacts and no permission, the result is only EmptyState. Without permission, a
     * PermissionItem comes first. With an empty list and permission, the result is a
     * NoContactsItem. For example, "Anna" then "Bob": at index 0 there is no header and
     * lastSectionName becomes "Anna". At index 1 the key changes from A to B, so a header named
     * "Anna" goes in before Bob.
     */
    fun buildSections(
        contacts: List<ContactItems.ContactListItem>,
        hasContactsPermission: Boolean
    ): List<ContactItems> {
        val sections: MutableList<ContactItems> = mutableListOf()
        if (contacts.isEmpty() && !hasContactsPermission) {
            sections.add(ContactItems.EmptyState)
            return sections
        }

        var previousSectionKey: Char? = null

        var lastSectionName: String? = null
        if(!hasContactsPermission) {
            sections.add(ContactItems.PermissionItem())
        }

        if (contacts.isNotEmpty()) {
            contacts.forEachIndexed { i, contact ->
                val currentSectionKey = getSectionLetter(contact)
                val currentSectionName = contact.sectionName.orDefaultString(" ")

                // previousSectionKey is null only on the first item, which starts a group without
                // a header because of the index check below.
                if (previousSectionKey == null || currentSectionKey != previousSectionKey) {
                    if (i != 0) {
                        // This keeps the forced unwraps below from failing when no name was stored
                        // yet.
                        lastSectionName = lastSectionName ?: " "
                        sections.add(
                            ContactItems.SectionHeader(
                                name = lastSectionName!!,
                                sectionName = lastSectionName!!
                            )
                        )
                    }
                    previousSectionKey = currentSectionKey
                    lastSectionName = currentSectionName
                }
                sections.add(contact)
            }
        } else {
            sections.add(ContactItems.NoContactsItem)
        }
        return sections
    }

    fun getSectionLetter(contact: ContactItems.ContactListItem): Char {
        // Uses the uppercased first character, so "anna" and "Anna" share 'A'. An empty name gives
        // '#'.
        return contact.sectionName.firstOrNull()?.uppercaseChar() ?: '#'
    }

    /**
     * A null contact gets UnknownIcon. Otherwise the thumbnail falls back to contactThumbnail and
     * the avatar is named with the display name.
     */
    val ContactItem2?.toAvatar: IconState
        get() {
            if (this == null) return IconState.UnknownIcon
            return createAvatar(
                thumbnailUrl = thumbnail.orDefaultString(contactThumbnail),
                name = buildDisplayName(),
                isBigSpammer = isBigSpammer,
                isVip = this.isVip
            )
        }

    /**
     * Each orDefaultString step supplies the next field as default: name3, then suggestName, then
     * formattedPhone, then the first email, then an empty string.
     */
    fun ContactItem2.buildDisplayName(): String = name3.orDefaultString(suggestName).orDefaultString(
        formattedPhone
    )
        .orDefaultString(emails?.firstOrNull() ?: "")

    fun createAvatar(
        thumbnailUrl: String,
        name: String,
        isBigSpammer: Boolean,
        isVip: Boolean,
    ): IconState {
        // The spammer check comes first, so a contact that is both a big spammer and VIP gets
        // EmptyIcon. A VIP gets the gold color, resolved through the context, as a border.
        return when {
            isBigSpammer -> IconState.EmptyIcon
            isVip -> IconState.UrlWithBorder(
                thumbnailUrl,
                name,
                ContextCompat.getColor(context, R.color.gold)
            )

            else -> IconState.Url(thumbnailUrl, name)
        }
    }

    val ContactItem2?.isVip: Boolean
        get() = this?.tagList?.any { tag -> tag.text.equals(Vip, ignoreCase = true) } == true


    val ContactItem2.toListItem: ContactItems.ContactListItem
        get() {
            val firstPhone = phoneList.firstOrNull() ?: ""

            val tags = tagList
            val displayName = buildDisplayName()
            // Address-book-only contacts win over tagged ones. Only that branch carries the
            // address book key and thumbnail, while the other two carry uuid, workspace and spam
            // flag. The assigned name is the first phone, or an empty string if there are no
            // phones.
            return when {
                isAddressBookOnlyContact -> ContactItems.ContactItem(
                    label = displayName,
                    sectionName = displayName,
                    phones = phoneList,
                    thumbnailUrl = thumbnail,
                    assignedName = firstPhone,
                    addressBookId = addressBookLookupKey,
                    avatar = toAvatar,
                )

                tags.isNotEmpty() -> ContactItems.ContactItemWithTags(
                    label = displayName,
                    sectionName = displayName,
                    uuid = contactUuid,
                    workspaceId = contactWorkspaceId,
                    assignedName = firstPhone,
                    avatar = toAvatar,
                    phones = phoneList,
                    isSpamming = isBigSpammer,
                    tags = tags,
                    lastUpdated = isContactFromServer
                )

                else -> ContactItems.ContactItemSimple(
                    label = displayName,
                    sectionName = displayName,
                    uuid = contactUuid,
                    workspaceId = contactWorkspaceId,
                    assignedName = firstPhone,
                    avatar = toAvatar,
                    phones = phoneList,
                    isSpamming = isBigSpammer,
                    lastUpdated = isContactFromServer
                )
            }
        }

    fun hasContactsPermission(): Boolean = checkPermissionUseCase.hasContactsPermission()

    companion object {
        private const val Vip = "Vip"
    }
}
