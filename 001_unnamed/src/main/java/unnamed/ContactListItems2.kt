/*
 * Defines the sealed set of rows a contact list can show: placeholder objects, a permission
 * prompt, section dividers and three contact kinds under BaseContact. Each row carries a sticky
 * word and a fast-scroll word, and the fast-scroll word doubles as its label, so headers and
 * scroll indexing read the same two fields. Contact and ContactWithTags take their uuid as given,
 * while DeviceContact derives its uuid from its own hash.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/**
 * Both words default to a single space, so the two objects below label themselves with a space.
 */
sealed class ContactListItems2(
    open val stickyWord: String = " ",
    open val fastScrollWord: String = " ",
) : Labeled2, FlipItem {

    /** The fast-scroll word labels the item. */
    override val label: String
        get() = fastScrollWord

    object NoContactsItem : ContactListItems2()

    object EmptyState : ContactListItems2()

    /**
     * Passes an empty fast-scroll word, so this row's label is empty rather than a space.
     */
    data class GiveContactsPermission(override val stickyWord: String = " ") : ContactListItems2(stickyWord, "")

    data class Divider(override val stickyWord: String, override val fastScrollWord: String) :
        ContactListItems2(stickyWord, fastScrollWord)

    /**
     * The name feeds both the sticky and fast-scroll words through orDefaultString with a space as
     * fallback.
     */
    sealed class BaseContact(open val name: String, override val phone: String) :
        ContactListItems2(name.orDefaultString(" "), name.orDefaultString(" ")),
        Receiver

    data class Contact(
        override val contactUuid: String,
        override val workspaceId: String?,
        override val phone: String,
        val phoneList: List<String>,
        val photo: IconState,
        override val name: String,
        val isBigSpammer: Boolean,
        val isContactFromServer: Boolean = false,
        override val lastCallSimSubscriptionId: Int? = null,
        override val displayName: String,
    ) : BaseContact(name, phone) {

        val uuid: String
            get() = contactUuid

        val normalizedPhone: String
            get() = phone

        /**
         * Declared in the body, so email is left out of equals, hashCode and copy.
         */
        override var email: String? = null
    }

    data class ContactWithTags(
        override val contactUuid: String,
        override val workspaceId: String?,
        override val phone: String,
        val phoneList: List<String>,
        val photo: IconState,
        override val name: String,
        val isBigSpammer: Boolean,
        val tagList: List<TagItem>,
        val isContactFromServer: Boolean = false,
        override val lastCallSimSubscriptionId: Int? = null,
        override val displayName: String,
    ) : BaseContact(name, phone) {

        val uuid: String
            get() = contactUuid
        val normalizedPhone: String
            get() = phone

        override var email: String? = null
    }

    data class DeviceContact(
        val phoneList: List<String>,
        override val name: String,
        override val phone: String,
        val thumbnail: String,
        val photo: IconState,
        val lookupKey: String?,
        override val lastCallSimSubscriptionId: Int? = null,
        override val displayName: String,
    ) : BaseContact(name, phone), Receiver {

        /**
         * These body vars stay out of the data class hash, so setting them later does not change
         * uuid.
         */
        override var workspaceId: String? = null

        override var email: String? = null

        // Computed once from the contact's data when it is created
        val uuid: String = hashCode().toString()

        override val contactUuid: String
            get() = uuid

        val normalizedPhone: String
            get() = phone
    }
}
