/*
 * Builds a Contact from a joined note-and-contact row, starting from the Contact.create()
 * defaults. Null text fields become "", so a missing phone or email gives a one-element list
 * rather than an empty one. The note becomes the only PhoneDetails entry, and its sync status is
 * derived from its timestamps and pending action.
 */
package unnamed

object ThreadDtoMapper {
    fun toDomain(dto: NoteWithContactDto) = Contact.create().copy(
        uuid = dto.contactUuid,
        name = dto.name ?: "",
        suggestName = dto.suggestName ?: "",
        avatar = dto.thumbnail ?: "",
        phones = listOf(dto.contactPhone ?: ""),
        emails = listOf(dto.contactEmail ?: ""),
        threadFullPhoneNumber = dto.phoneNumberValue,
        pendingAction = dto.pendingActionValue,
        phoneNumber = listOf(
            PhoneDetails(
                uuid = dto.uuid,
                contactId = dto.contactUuid,
                content = dto.content ?: "",
                createdAt = dto.createdAt,
                updatedAt = dto.updatedAt,
                createdBy = dto.createdBy,
                updatedBy = dto.updatedBy,
                syncStatus = SyncStatus2.fromPendingAction(dto.createdAt, dto.updatedAt, dto.pendingAction)
            )
        )
    )
}
