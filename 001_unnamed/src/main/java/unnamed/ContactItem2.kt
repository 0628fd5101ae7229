package unnamed

/**
 * A contact as the contact lists show it: the stored contact merged with its device contact
 * (device name and avatar, lookup key). requiresSync marks a contact not yet stored on the server.
 */
data class ContactItem2(
    val uuid: String,
    val anchorUuid: String?,
    val anchorContactId: String?,
    val phone: String,
    val phones: List<String>,
    val firstPhone: String,
    val name: String,
    val deviceName: String,
    val suggestName: String,
    val thumbnailUrl: String,
    val deviceAvatar: String,
    val isBigSpammer: Boolean,
    val tags: List<TagItem>,
    val requiresSync: Boolean,
    val isNameless: Boolean,
    val lookupKey: String?,
    val isDoNotShowContact: Boolean,
    val refreshToken: String?,
    val emails: List<String>
)
