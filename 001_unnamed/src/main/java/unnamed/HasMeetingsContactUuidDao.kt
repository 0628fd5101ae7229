/*
 * Maintains a table of contact uuids that have meetings. The migration seeds it from contacts
 * flagged has_meetings. After that, save inserts or deletes a row according to the DTO's
 * hasMeetings flag, so the table follows that flag for each contact.
 */
package unnamed

import ai.sync.calls.common.data.contacts.meeting.HasMeetingsContactUuidDTO
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.sqlite.db.SupportSQLiteDatabase
import io.reactivex.rxjava3.core.Completable

interface HasMeetingsContactUuidDao {

    companion object {
        // Copies the uuids of contacts flagged with contact.has_meetings into this table
        fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("INSERT INTO has_meetings_contact_uuid SELECT DISTINCT contact.uuid AS contact_uuid FROM contact WHERE contact.has_meetings = 1")
        }
    }

    @Query("DELETE FROM has_meetings_contact_uuid WHERE has_meetings_contact_uuid.contact_uuid = :contactUuid")
    fun deleteByContactUuid(contactUuid: String): Completable

    /**
     * Ignoring conflicts makes saving an already present uuid a no-op.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(dto: HasMeetingsContactUuidDTO): Completable

    /**
     * Runs the same delete as deleteByContactUuid, but blocking and without a Completable.
     */
    @Query("DELETE FROM has_meetings_contact_uuid WHERE has_meetings_contact_uuid.contact_uuid = :contactUuid")
    fun clearForUuid(contactUuid: String)

    fun save(dto: HasMeetingsContactUuidDTO): Completable {
        return if (dto.hasMeetings) {
            insert(dto)
        } else {
            deleteByContactUuid(dto.contactUuid)
        }
    }

    @Query("SELECT * FROM has_meetings_contact_uuid")
    fun getAll(): List<HasMeetingsContactUuidDTO>
}
