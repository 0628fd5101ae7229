/*
 * Holds one contact search result and exposes it through the ContactEntry2 and UserCredentials
 * interfaces by mapping each interface property onto one of its own fields, while the remaining
 * fields carry search, suggestion and status data.
 */
package unnamed

/**
 * Data class describing a contact found by search.
 */
data class SearchContactItem(
    val contactUuid: String,
    val phone: String,

    val phoneList: List<String>,

    val formattedPhone: String,

    val name: String,

    val contactName: String,

    val suggestName: String,

    val jobTitle: String,
    val suggestJobTitle: String,
    val company: String,
    val suggestCompany: String,

    val thumbnail: String,
    val contactThumbnail: String,

    val tagList: List<Tag>,
    val isBigSpammer: Boolean,

    val note: String,
    val spamCount: Int,
    val isContactFromServer: Boolean = false,

    val isAddressBookOnlyContact: Boolean = false,

    val isDoNotShowContact: Boolean = false,

    val isDeleted: Boolean = false,

    val isArchived: Boolean = false,

    val addressBookLookupKey: String? = null,

    val emails: List<String>? = null,
    val addresses: List<String>? = null,
    val websites: List<String>? = null,

    val assignTo: String?,
    val workspaceId: String?,
    val anchorContactId: String?,
) : ContactEntry2, UserCredentials {
    /**
     * These overrides forward to constructor fields, so accessToken yields assignTo, phoneNumber
     * yields anchorContactId, and both uuid and name4 yield contactUuid.
     */
    override val accessToken: String? get() = assignTo
    override val uuid: String get() = contactUuid
    override val label3: String? get() = workspaceId
    override val phoneNumber: String? get() = anchorContactId
    override val name4: String get() = contactUuid
    /** Computed once when the item is created. */
    override val refreshToken: String? = ContactPermissions.getDisplayName(this)

    /**
     * Returns an empty string when workspaceId is null, while label3 exposes the same field as
     * nullable.
     */
    override fun getLabel(): String = workspaceId.orEmpty()
}
