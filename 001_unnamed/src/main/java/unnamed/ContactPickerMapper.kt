package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.text.SpannedString

/** The contact picker's rows from the loaded contacts, and a stored contact from an address-book row. */
class ContactPickerMapper {

    fun toListItems(items: List<ContactItem2>): List<ContactListItems> = items.map { item ->
        ContactListItems.ContactListItem(
            contactUuid = item.uuid,
            workspaceId = null,
            anchorContactId = item.anchorContactId,
            phoneProp = item.phone,
            phoneList = item.phones,
            photoAttrs = if (item.thumbnailUrl.isBlank()) IconState.UnknownIcon else IconState.Url(item.thumbnailUrl, item.name),
            nameProp = SpannedString(item.name.ifBlank { item.deviceName.ifBlank { item.phone } }),
            isBigSpammer = item.isBigSpammer,
            tagList = item.tags,
            isWorkspaceMember = item.isDoNotShowContact,
            lookupSettest = item.name
        )
    }

    fun toContact(item: ContactListItems.ContactItem): Contact = Contact.create().copy(
        uuid = generateUuid(),
        name = item.displayName.toString(),
        thumbnailUrl = item.photoProp,
        phones = item.phoneList,
        existInAddressBook = true
    )
}
