package ai.sync.calls.common.data.note.local

/**
 * The app's ContactNoteDTO entity; it is the class that the stored database defines.
 */
typealias ContactNoteDTO = ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
