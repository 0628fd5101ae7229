package unnamed

/**
 * A note written on a contact, with who created and last changed it and its sync status.
 */
data class ContactNote(
    override val uuid: String,
    val content: String,
    val contactUuid: String,
    override val updatedAt: Long,
    override val createdAt: Long,
    val createdBy: String,
    val updatedBy: String,
    override val syncStatus: SyncStatus
) : HasUuidAndType, UuidItem {
    override val type: EntityType = EntityType.NOTE
}
