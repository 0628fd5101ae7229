package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/** A row of the similar-contacts card (ContactDisplayMapper.toContactRow). */
data class SimilarContactItem(
    val uuid: String,
    val anchorUuid: String?,
    val phoneNumber: String,
    val phoneNumbers: List<String>,
    val avatar: IconState,
    val name: String,
    val contactName: String,
    val isBigSpammer: Boolean,
    val isAttrNotShow: Boolean,
    val nameType: Boolean,
    val jobTitle: String,
    /** The address book's lookup key. */
    val contactId: String?,
    /** Not stored in the app (no uuid of its own). */
    val isNew: Boolean,
)
