package ai.sync.calls.common.data.note.local

/**
 * The app's PersonalNoteDTO entity; it is the class that the stored database defines.
 */
typealias PersonalNoteDTO = ai.sync.calls.stream.migration.database.dao.note.local.PersonalNoteDTO
