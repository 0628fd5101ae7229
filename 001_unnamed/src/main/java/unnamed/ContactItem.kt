package unnamed

/** Contact list entry; the [ContactEntry2] ids mirror the contact's own ids */
data class ContactItem(
    val contactUuid: String,
    val contactWorkspaceId: String?,
    val contactAnchorId: String?,
    val phone: String,
    val phoneList: List<String>,
    val formattedPhone: String,
    val name: String,
    val contactName: String,
    val suggestName: String,
    val thumbnail: String,
    val contactThumbnail: String,
    val isBigSpammer: Boolean,
    val tagList: List<TagItem>,
    val isAddressBookOnlyContact: Boolean,
    val isContactFromServer: Boolean,
    val isDoNotShowContact: Boolean,
    val addressBookLookupKey: String?,
    val assignedToEmail: String?,
    val emails: List<String>?
) : ContactEntry2 {
    /**
     * uuid and name4 are both contactUuid. They are recomputed from the constructor arguments,
     * so copy() keeps them in step.
     */
    override val uuid: String = contactUuid
    override val name4: String = contactUuid
    /**
     * This comes from contactAnchorId, not phone, and is null whenever the anchor is null.
     */
    override val phoneNumber: String? = contactAnchorId
    val workspaceId: String? = contactWorkspaceId

    override fun getLabel(): String = workspaceId.orEmpty()
}
