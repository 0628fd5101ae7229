/*
 * Converts contact notes between the local DTO and the domain model, field by field; the DTO
 * constructor takes contactUuid before content, the reverse of the domain constructor's order.
 */
package unnamed

import ai.sync.calls.common.data.note.local.ContactNoteDTO

class ContactNoteMapper4 {
    fun toDomain(source: ContactNoteDTO): ContactNote =
        ContactNote(source.uuid, source.content, source.contactUuid, source.updatedAt, source.createdAt, source.createdBy, source.updatedBy, source.syncStatus)

    /**
     * The DTO is built with no pending action and the caller's workspaceId, and the domain
     * syncStatus is not passed to it.
     */
    fun toDto(source: ContactNote, workspaceId: String): ContactNoteDTO =
        ContactNoteDTO(source.uuid, source.contactUuid, source.content, createdAt = source.createdAt, updatedAt = source.updatedAt, pendingAction = null, workspaceId = workspaceId, createdBy = source.createdBy, updatedBy = source.updatedBy)
}
