package unnamed

import kotlinx.parcelize.Parcelize

/**
 * A note written on a contact, with who created and last changed it and its sync status. It is one
 * of a Contact's notes (ContactRecord), next to NoteEntity and CallNote.
 */
@Parcelize
data class ContactNote(
    override val uuid: String,
    override val content: String,
    val contactUuid: String,
    override val updatedAt: Long,
    override val createdAt: Long,
    val createdBy: String,
    val updatedBy: String,
    override val syncStatus: SyncStatus
) : HasUuidAndType, UuidItem, ContactRecord {
    override val type: EntityType get() = EntityType.NOTE
}
