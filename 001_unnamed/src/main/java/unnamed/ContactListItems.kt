package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.text.Spanned

/**
 * Rows of the contact picker's list: dividers and contacts that can be picked.
 */
sealed class ContactListItems : FlipItem {

    object Divider : ContactListItems()

    /** A pickable contact row: what the picker and its selection need of either kind. */
    sealed interface ResultItemBuilder {
        val uuid: String
        val contactId: String?
        val phoneNumber: String
        val phoneNumbers: List<String>
        val displayName: Spanned
        val isHidden: Boolean
        /** The contact's tags, and whether the picker's tag is on it (the row shows picked). */
        val tabs: List<TagItem>
        val alreadyWorkspaceTab: Boolean
    }

    /**
     * A contact found only in the device's address book; it is created on the server when picked.
     * lookupSettest is the text the list is sorted and sectioned by.
     */
    data class ContactItem(
        val phoneList: List<String>,
        val nameProp: Spanned,
        val phoneProp: String,
        val photoProp: String,
        val photoAttrs: IconState,
        val lookupSettest: String,
        override val displayName: Spanned = nameProp,
        override val alreadyWorkspaceTab: Boolean = false,
        val allowAddTab: Boolean = true
    ) : ContactListItems(), ResultItemBuilder {
        override val tabs: List<TagItem>
            get() = emptyList()
        val phone: String
            get() = phoneProp
        override val uuid: String
            get() = listOf(lookupSettest, phoneProp, photoProp).joinToString("\u0000")
        override val contactId: String?
            get() = null
        override val phoneNumber: String
            get() = phoneProp
        override val phoneNumbers: List<String>
            get() = phoneList
        override val isHidden: Boolean
            get() = false
    }

    /**
     * A contact the app already stores. isWorkspaceMember carries the contact's do-not-show flag,
     * so such a contact counts as hidden.
     */
    data class ContactListItem(
        val contactUuid: String,
        val workspaceId: String?,
        val anchorContactId: String?,
        val phoneProp: String,
        val phoneList: List<String>,
        val photoAttrs: IconState,
        val nameProp: Spanned,
        val isBigSpammer: Boolean,
        val tagList: List<TagItem>,
        val isWorkspaceMember: Boolean,
        val lookupSettest: String,
        override val displayName: Spanned = nameProp,
        override val alreadyWorkspaceTab: Boolean = false,
        val allowAddTab: Boolean = true
    ) : ContactListItems(), ResultItemBuilder {
        override val tabs: List<TagItem>
            get() = tagList
        override val uuid: String
            get() = contactUuid
        override val contactId: String?
            get() = contactUuid
        override val phoneNumber: String
            get() = phoneProp
        override val phoneNumbers: List<String>
            get() = phoneList
        override val isHidden: Boolean
            get() = isWorkspaceMember
    }
}
