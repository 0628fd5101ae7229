package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/**
 * Rows of the dialpad's suggestion list: a contact, the "suggested" section header, or an offer
 * to add the typed number as a new contact.
 */
sealed class Contact3 {

    data class ContactItem(
        val contactUuid: String,
        val phone: String,
        val formattedPhone: CharSequence,
        val phones: List<String>,
        val photo: IconState,
        val displayName: CharSequence,
        val isBigSpamer: Boolean,
        val isContactFromServer: Boolean = false,
        val isAddressBookOnlyContact: Boolean = false
    ) : Contact3() {
        val uuid: String
            get() = contactUuid
    }

    object SectionHeader : Contact3()

    data class AddNewContact(val phone: String) : Contact3()
}
