package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO
import ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
import ai.sync.calls.stream.migration.database.dao.note.local.NoteLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO
import ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * ContactLocalStore over the old database's `contact` table. Extended rows carry the contact's
 * numbers (each with the call notes of that phone), tags, contact notes and price proposals.
 * Pending uploads are the rows with a pending action other than "remove".
 */
class ContactLocalStoreImpl(private val db: RoomDatabase) : ContactLocalStore {

    private val insertAdapter = object : EntityInsertAdapter<ContactLocalDTO>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `contact` ($COLUMNS) VALUES (${placeholders(22)})"

        override fun bind(statement: SQLiteStatement, entity: ContactLocalDTO) = statement.bindContact(entity)
    }

    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<ContactLocalDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `contact` SET ${COLUMNS.split(",").joinToString(",") { "$it = ?" }} WHERE `uuid` = ?"

        override fun bind(statement: SQLiteStatement, entity: ContactLocalDTO) {
            statement.bindContact(entity)
            statement.bindText(23, entity.uuid)
        }
    }

    override fun insert(obj: ContactLocalDTO): Long =
        performBlocking(db, false, true) { insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<ContactLocalDTO>): List<Long> =
        performBlocking(db, false, true) { insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: ContactLocalDTO) {
        performBlocking(db, false, true) { updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<ContactLocalDTO>) {
        performBlocking(db, false, true) { updateAdapter.handleMultiple(it, obj) }
    }

    override fun getPendingUploads(): Single<List<ExtendedContactLocalDTO>> =
        extended("SELECT $COLUMNS FROM contact WHERE pending_action IS NOT NULL AND pending_action != ?", listOf(REMOVE))

    override fun getNonRemovedContacts(): Single<List<ExtendedContactLocalDTO>> =
        extended("SELECT $COLUMNS FROM contact WHERE pending_action IS NULL OR pending_action != ?", listOf(REMOVE))

    override fun getPendingRemovals(): Single<List<ExtendedContactLocalDTO>> =
        extended("SELECT $COLUMNS FROM contact WHERE pending_action = ?", listOf(REMOVE))

    override fun getContactsByUuids(uuidList: List<String>): Single<List<ExtendedContactLocalDTO>> =
        extended("SELECT $COLUMNS FROM contact WHERE uuid IN (${placeholders(uuidList.size)})", uuidList)

    override fun deleteContact(contactUuid: String) {
        write("DELETE FROM contact WHERE uuid = ?", listOf(contactUuid))
    }

    override fun updateExtendedData(contactUuid: String, extendedData: String) {
        write("UPDATE contact SET extended_data = ? WHERE uuid = ?", listOf(extendedData, contactUuid))
    }

    override fun setServerId(contactUuid: String, serverId: String) {
        write("UPDATE contact SET server_id = ? WHERE uuid = ?", listOf(serverId, contactUuid))
    }

    override fun markPendingAction(contactUuids: List<String>, pendingAction: String): Completable =
        Completable.fromAction {
            write("UPDATE contact SET pending_action = ? WHERE uuid IN (${placeholders(contactUuids.size)})", listOf(pendingAction) + contactUuids)
        }

    override fun getAllContacts(): Single<List<ContactLocalDTO>> =
        RxRoom.createSingle(db, true, false) { it.rows("SELECT $COLUMNS FROM contact", emptyList(), ::readContact) }

    override fun countContacts(): Int = count("SELECT COUNT(*) FROM contact", emptyList())

    override fun countPendingChanges(): Int = count("SELECT COUNT(*) FROM contact WHERE pending_action IS NOT NULL", emptyList())

    /** Call notes not yet synced, each with the contact that holds the note's phone. */
    override fun getPendingChanges(): Single<List<IdPair>> =
        RxRoom.createSingle(db, true, false) { connection ->
            connection.rows(
                "SELECT cn.contact_uuid, n.uuid FROM note n JOIN contact_number cn ON cn.phone = n.phone WHERE n.pending_action IS NOT NULL",
                emptyList(),
            ) { IdPair(it.getText(0), it.getText(1)) }
        }

    private fun write(sql: String, args: List<String>) {
        performBlocking(db, false, true) { connection -> connection.rows(sql, args) { } }
    }

    private fun count(sql: String, args: List<String>): Int =
        performBlocking(db, true, false) { connection -> connection.rows(sql, args) { it.getLong(0).toInt() }.first() }

    private fun extended(sql: String, args: List<String>): Single<List<ExtendedContactLocalDTO>> =
        RxRoom.createSingle(db, true, true) { connection ->
            connection.rows(sql, args, ::readContact).map { contact ->
                val uuid = listOf(contact.uuid)
                ExtendedContactLocalDTO(
                    contact = contact,
                    phoneData = connection.rows("SELECT phone FROM contact_number WHERE contact_uuid = ?", uuid) { it.getText(0) }
                        .map { phone -> ContactNumbersWithNotesDTO(contact.uuid, phone, connection.rows("SELECT uuid, call_uuid, phone, subject, content, created_at, updated_at, pending_action FROM note WHERE phone = ?", listOf(phone), ::readNote)) },
                    tags = connection.rows("SELECT id, contact_uuid, phone, name, color, priority, pending_action, updated_at FROM tag WHERE contact_uuid = ?", uuid, ::readTag),
                    contactNotes = connection.rows("SELECT uuid, contact_uuid, subject, content, created_at, updated_at, pending_action FROM contact_note WHERE contact_uuid = ?", uuid, ::readContactNote),
                    proposals = connection.rows("SELECT id, uuid, title, description, status, created_at, pdf_file, client, attr_not_show, is_draft, pending_action, relation_id, relation_type FROM price_proposal WHERE relation_id = ?", uuid, ::readProposal),
                )
            }
        }

    private fun <T> SQLiteConnection.rows(sql: String, args: List<String>, read: (SQLiteStatement) -> T): List<T> {
        val statement = prepare(sql)
        try {
            args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
            val result = mutableListOf<T>()
            while (statement.step()) result.add(read(statement))
            return result
        } finally {
            statement.close()
        }
    }

    private fun SQLiteStatement.textOrNull(i: Int): String? = if (isNull(i)) null else getText(i)

    private fun SQLiteStatement.intOrNull(i: Int): Int? = if (isNull(i)) null else getLong(i).toInt()

    private fun SQLiteStatement.boolOrNull(i: Int): Boolean? = if (isNull(i)) null else getLong(i) != 0L

    private fun SQLiteStatement.bindContact(c: ContactLocalDTO) {
        val values: List<Any?> = listOf(
            c.uuid, c.server_id, c.name, c.suggestName, c.jobTitle, c.suggestJobTitle, c.company, c.suggestionCompany,
            c.thumbnail, c.isBigSpammer, c.spamReportCount, c.country, c.region, c.attrsSpammer, c.attrsNotShow,
            c.isAttrNotSync, c.extendedData, c.needLoadInfo, c.isPersonal, c.isArchived, c.hasMeetings, c.pendingAction,
        )
        values.forEachIndexed { i, value ->
            when (value) {
                null -> bindNull(i + 1)
                is String -> bindText(i + 1, value)
                is Boolean -> bindLong(i + 1, if (value) 1L else 0L)
                is Int -> bindLong(i + 1, value.toLong())
            }
        }
    }

    /** Columns in the order of COLUMNS. */
    private fun readContact(s: SQLiteStatement) = ContactLocalDTO(
        uuid = s.getText(0), server_id = s.textOrNull(1), name = s.getText(2), suggestName = s.getText(3),
        jobTitle = s.getText(4), suggestJobTitle = s.getText(5), company = s.getText(6), suggestionCompany = s.getText(7),
        thumbnail = s.getText(8), isBigSpammer = s.getLong(9) != 0L, spamReportCount = s.getLong(10).toInt(),
        country = s.textOrNull(11), region = s.textOrNull(12), attrsSpammer = s.boolOrNull(13), attrsNotShow = s.boolOrNull(14),
        isAttrNotSync = s.getLong(15) != 0L, extendedData = s.getText(16), needLoadInfo = s.getLong(17) != 0L,
        isPersonal = s.getLong(18) != 0L, isArchived = s.getLong(19) != 0L, hasMeetings = s.getLong(20) != 0L,
        pendingAction = s.textOrNull(21),
    )

    private fun readNote(s: SQLiteStatement) = NoteLocalDTO(
        s.getText(0), s.getText(1), s.getText(2), s.textOrNull(3), s.textOrNull(4), s.intOrNull(5), s.intOrNull(6), s.textOrNull(7),
    )

    private fun readTag(s: SQLiteStatement) = TagLocalDTO(
        s.getLong(0).toInt(), s.getText(1), s.getText(2), s.getText(3), s.getText(4), s.getLong(5).toInt(), s.textOrNull(6), s.intOrNull(7),
    )

    private fun readContactNote(s: SQLiteStatement) = ContactNoteDTO(
        s.getText(0), s.getText(1), s.textOrNull(2), s.textOrNull(3), s.intOrNull(4), s.intOrNull(5), s.textOrNull(6),
    )

    private fun readProposal(s: SQLiteStatement) = PriceProposalLocalDTO(
        id = s.getLong(0).toInt(), uuid = s.textOrNull(1), title = s.textOrNull(2), description = s.textOrNull(3),
        status = s.textOrNull(4), createdAt = s.getLong(5), pdfFileUri = s.textOrNull(6), client = s.textOrNull(7),
        notShow = s.getLong(8) != 0L, isDraft = s.getLong(9) != 0L, pendingAction = s.textOrNull(10),
        relation = RelationLocalDto(s.textOrNull(11), s.getText(12)),
    )

    private companion object {
        const val REMOVE = "remove"
        const val COLUMNS = "`uuid`,`server_id`,`name`,`suggestion_name`,`job_title`,`suggestion_job_title`,`company`," +
            "`suggestion_company`,`thumbnail`,`big_spammer`,`spam`,`geospace_country`,`geospace_region`,`attrs_spammer`," +
            "`attr_not_show`,`is_attr_not_sync`,`extended_data`,`need_load_info`,`is_personal`,`is_archived`,`has_meetings`,`pending_action`"

        fun placeholders(size: Int): String = List(size) { "?" }.joinToString(",")
    }
}
