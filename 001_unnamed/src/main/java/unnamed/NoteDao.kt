/*
 * Data access for notes: reactive reads of regular, contact and personal notes, synchronous counts
 * by uuid, a remove that returns an Int, and bulk and single-note status changes.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
import ai.sync.calls.stream.migration.database.dao.note.local.NoteLocalDTO
import ai.sync.calls.stream.migration.database.dao.note.local.PersonalNoteDTO
import io.reactivex.rxjava3.core.Single

interface NoteDao {

        fun getNotes(): Single<List<NoteLocalDTO>>

        fun getContactNotes(): Single<List<ContactNoteDTO>>

        fun countPendingByUuid(uuid: String): Int

        fun countByUuid(uuid: String): Int

        fun getPersonalNotes(): Single<List<PersonalNoteDTO>>

        fun remove(uuid: String): Int

        /**
         * Applies one update string and one Int timestamp to every listed note id.
         */
        fun updateNotes(noteIds: List<String>, update: String, updateAt: Int)

        fun markNoteSynced(uuid: String)

        fun markNoteDeleted(uuid: String)
    }
