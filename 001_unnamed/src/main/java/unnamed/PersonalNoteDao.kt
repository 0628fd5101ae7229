/*
 * Room data access for the personal_note table, plus one count query on contact_note, written
 * against the SQLite driver API and wrapped in RxJava 3 types. Two insert adapters are built in
 * init and differ only in conflict policy: insertNoteNoRx replaces on conflict and insertNote
 * aborts. Every read maps a row to a PersonalNoteDTO in the same way. pending_action controls
 * visibility. deleteNoteByUuid only sets it to 'remove'. observeNotes and searchNotes hide such
 * rows, while getAllNotes returns every row whose pending_action is set. markForDeletion clears
 * it, and deleteNoteByUuidNoRx and deleteAll remove rows for good.
 */
package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom.Companion.createCompletable
import androidx.room.rxjava3.RxRoom.Companion.createObservable
import androidx.room.rxjava3.RxRoom.Companion.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * The booleans passed to performBlocking, createSingle and createCompletable are read-only and
 * in-transaction. Reads therefore run read-only without a transaction, and writes run on a
 * writable connection inside a transaction.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class PersonalNoteDao(
    __db: RoomDatabase,
) : PersonalNoteDao2 {
    private val __db: RoomDatabase

    /**
     * Uses INSERT OR REPLACE, so a row that breaks a uniqueness constraint is deleted and the new
     * one is written in its place.
     */
    private val __insertAdapterOfPersonalNoteDTO: EntityInsertAdapter<PersonalNoteDTO>

    /**
     * Uses INSERT OR ABORT, so a constraint conflict fails the insert, and with it the Completable
     * from insertNote, instead of overwriting.
     */
    private val __insertAdapterOfPersonalNoteDTO_1: EntityInsertAdapter<PersonalNoteDTO>
    init {
        this.__db = __db
        this.__insertAdapterOfPersonalNoteDTO = object : EntityInsertAdapter<PersonalNoteDTO>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `personal_note` (`uuid`,`text`,`order`,`created_at`,`updated_at`,`pending_action`) VALUES (?,?,?,?,?,?)"

            // Placeholders 1 to 6 follow the column list in createQuery; a change to that list
            // must be matched here.
            protected override fun bind(statement: SQLiteStatement, entity: PersonalNoteDTO) {
                statement.bindText(1, entity.uuid)
                statement.bindText(2, entity.text)
                statement.bindLong(3, entity.displayOrder.toLong())
                // A null createdAt or updatedAt is stored as 0. For example, createdAt = null
                // writes 0 and createdAt = 42 writes 42.
                statement.bindLong(4, (entity.createdAt ?: 0).toLong())
                statement.bindLong(5, (entity.updatedAt ?: 0).toLong())
                // A null pendingAction is stored as SQL NULL, which the queries below treat as
                // having no pending action.
                val _tmpPendingAction: String? = entity.pendingAction
                if (_tmpPendingAction == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpPendingAction)
                }
            }
        }
        this.__insertAdapterOfPersonalNoteDTO_1 = object : EntityInsertAdapter<PersonalNoteDTO>() {
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `personal_note` (`uuid`,`text`,`order`,`created_at`,`updated_at`,`pending_action`) VALUES (?,?,?,?,?,?)"

            // Binds the same way as the REPLACE adapter; only the conflict clause of the query
            // differs.
            protected override fun bind(statement: SQLiteStatement, entity: PersonalNoteDTO) {
                statement.bindText(1, entity.uuid)
                statement.bindText(2, entity.text)
                statement.bindLong(3, entity.displayOrder.toLong())
                statement.bindLong(4, (entity.createdAt ?: 0).toLong())
                statement.bindLong(5, (entity.updatedAt ?: 0).toLong())
                val _tmpPendingAction: String? = entity.pendingAction
                if (_tmpPendingAction == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpPendingAction)
                }
            }
        }
    }

    /**
     * Runs at once on the calling thread and returns the rowid of the written row, including when
     * REPLACE overwrote an existing one.
     */
    public override fun insertNoteNoRx(note: PersonalNoteDTO): Long {
        val _result: Long
        _result = performBlocking(__db, false, true) { _connection ->
                 __insertAdapterOfPersonalNoteDTO.insertAndReturnId(_connection, entity = note)        }
        return _result
    }

    /**
     * Only the first matching row is read; any later rows with the same uuid are ignored.
     */
    public override fun getNoteByUuid(uuid: String): Single<PersonalNoteDTO> {
        val _sql: String = "SELECT * FROM personal_note WHERE uuid = ?"
        return createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuid)
                // Columns are looked up by name, so the column order of SELECT * does not matter;
                // a missing column throws before any row is read.
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
                val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
                val _result: PersonalNoteDTO?
                if (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfText)
                    val _tmpDisplayOrder: Int
                    // The order column is stored as an integer and narrowed to Int to fill
                    // displayOrder.
                    _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpPendingAction: String?
                    if (_stmt.isNull(_columnIndexOfPendingAction)) {
                        _tmpPendingAction = null
                    } else {
                        _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
                    }
                    _result = PersonalNoteDTO(_tmpUuid, _tmpText, _tmpDisplayOrder, _tmpCreatedAt.toInt(),
                        _tmpUpdatedAt.toInt(), _tmpPendingAction)
                } else {
                    _result = null
                }
                _result
            } finally {
                // The statement is closed in finally, so it is released even when reading or
                // mapping throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row with a pending action, including those marked 'remove', which observeNotes
     * hides.
     */
    public override fun getAllNotes(): Single<List<PersonalNoteDTO>> {
        val _sql: String = "SELECT * FROM personal_note WHERE pending_action IS NOT NULL"
        return createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
                val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
                // Stays empty when no row matches, so the Single emits an empty list.
                val _result: MutableList<PersonalNoteDTO> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PersonalNoteDTO
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfText)
                    val _tmpDisplayOrder: Int
                    _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpPendingAction: String?
                    if (_stmt.isNull(_columnIndexOfPendingAction)) {
                        _tmpPendingAction = null
                    } else {
                        _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
                    }
                    _item = PersonalNoteDTO(_tmpUuid, _tmpText, _tmpDisplayOrder, _tmpCreatedAt.toInt(),
                        _tmpUpdatedAt.toInt(), _tmpPendingAction)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Forwards to the interface's default implementation.
     */
    public override fun insertProposals(notes: List<PersonalNoteDTO>) {
        super.insertProposals(notes)
    }

    /**
     * Clears pending_action, which takes the row out of getAllNotes. A row that was marked
     * 'remove' then shows again in observeNotes and searchNotes.
     */
    public override fun markForDeletion(uuid: String) {
        performBlocking(__db, false, true) { _connection ->
            val _sql: String = "UPDATE personal_note SET pending_action=null WHERE uuid=?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Updates text, updated_at and pending_action in one statement. If no row has the uuid,
     * nothing changes and the Completable still completes.
     */
    public override fun updateNoteText(
        uuid: String,
        text: String,
        pendingAction: String,
        updatedAtMills: Long,
    ): Completable {
        // Bind positions: 1 text, 2 updated_at, 3 pending_action, 4 uuid, in the order of the
        // placeholders.
        val _sql: String = "UPDATE personal_note SET text = ?, updated_at = ?, pending_action=? WHERE uuid = ?"
        return createCompletable(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, text)
                _argIndex = 2
                _stmt.bindLong(_argIndex, updatedAtMills)
                _argIndex = 3
                if (pendingAction == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, pendingAction)
                }
                _argIndex = 4
                // The uuid is bound last because it fills the WHERE placeholder, which follows the
                // three SET values.
                _stmt.bindText(_argIndex, uuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Uses the ABORT adapter, so inserting a note that conflicts with an existing row signals an
     * error through the Completable.
     */
    public override fun insertNote(personalNoteDTO: PersonalNoteDTO): Completable {
        return createCompletable(__db, false, true) { _connection ->
            __insertAdapterOfPersonalNoteDTO_1.insert(_connection, personalNoteDTO)
        }
    }

    /**
     * Soft delete: the row is kept with pending_action = 'remove'. It drops out of observeNotes
     * and searchNotes but is still returned by getAllNotes.
     */
    public override fun deleteNoteByUuid(uuid: String) {
        performBlocking(__db, false, true) { _connection ->
            val _sql: String = "UPDATE personal_note SET pending_action='remove' WHERE uuid=?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row whatever its pending_action, including rows not yet returned by
     * getAllNotes.
     */
    public override fun deleteAll() {
        performBlocking(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM personal_note"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts contact_note rows, not personal_note rows, for one workspace with created_at at or
     * after startDate. The Observable queries again whenever contact_note changes.
     */
    public override fun observeNoteCount(workspaceId: String, startDate: Long): Observable<Int> {
        val _sql: String = "SELECT count(*) from contact_note where created_at>=? and workspace_id = ?"
        return createObservable(__db, false, arrayOf("contact_note")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, startDate)
                _argIndex = 2
                _stmt.bindText(_argIndex, workspaceId)
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Hard delete that runs at once and returns the number of rows removed, 1 if the uuid exists
     * and 0 if not.
     */
    public override fun deleteNoteByUuidNoRx(uuid: String): Int {
        val _result: Int
        _result = performBlocking(__db, false, true) { _connection ->
                val _sql: String = "DELETE FROM personal_note WHERE uuid=?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, uuid)
                    _stmt.step()
                    // Read on the same connection right after step, so the count belongs to this
                    // DELETE and not to a later statement.
                    getTotalChangedRows(_connection)
                } finally {
                    _stmt.close()
                }
            }
        return _result
    }

    /**
     * Full-text search over personal_note_fts joined back to personal_note by uuid. Rows marked
     * 'remove' are left out, newest updated_at comes first, and at most limit rows are returned.
     */
    public override fun searchNotes(query: String, limit: Int): Single<List<PersonalNoteDTO>> {
        val _sql: String = "SELECT * FROM personal_note\n        JOIN personal_note_fts ON (personal_note.uuid == personal_note_fts.uuid)\n        WHERE personal_note_fts.text MATCH ? AND (personal_note.pending_action IS NULL OR personal_note.pending_action != 'remove') ORDER BY updated_at DESC LIMIT ? "
        return createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // query is passed to MATCH as is, so it follows full-text query syntax, not LIKE
                // patterns.
                _stmt.bindText(_argIndex, query)
                _argIndex = 2
                // In SQLite a negative LIMIT means no limit, so for example limit = -1 returns
                // every match.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
                val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
                val _result: MutableList<PersonalNoteDTO> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PersonalNoteDTO
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfText)
                    val _tmpDisplayOrder: Int
                    _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpPendingAction: String?
                    if (_stmt.isNull(_columnIndexOfPendingAction)) {
                        _tmpPendingAction = null
                    } else {
                        _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
                    }
                    _item = PersonalNoteDTO(_tmpUuid, _tmpText, _tmpDisplayOrder, _tmpCreatedAt.toInt(),
                        _tmpUpdatedAt.toInt(), _tmpPendingAction)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the current list, then a new one each time personal_note changes. Rows whose
     * pending_action is NULL or anything other than 'remove' are included.
     */
    public override fun observeNotes(): Observable<List<PersonalNoteDTO>> {
        val _sql: String = "SELECT * FROM personal_note WHERE pending_action IS NULL OR pending_action != 'remove'"
        return createObservable(__db, false, arrayOf("personal_note")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
                val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
                val _result: MutableList<PersonalNoteDTO> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PersonalNoteDTO
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfText)
                    val _tmpDisplayOrder: Int
                    _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpPendingAction: String?
                    if (_stmt.isNull(_columnIndexOfPendingAction)) {
                        _tmpPendingAction = null
                    } else {
                        _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
                    }
                    _item = PersonalNoteDTO(_tmpUuid, _tmpText, _tmpDisplayOrder, _tmpCreatedAt.toInt(),
                        _tmpUpdatedAt.toInt(), _tmpPendingAction)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reports no supported types; the list is always empty.
     */
    public companion object {
        public fun getSupportedTypes(): List<KClass<*>> = emptyList()
    }
}
