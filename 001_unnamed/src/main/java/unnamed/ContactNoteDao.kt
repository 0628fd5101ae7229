/*
 * Stores and reads contact notes in the contact_note table through Room, returning blocking
 * results or RxJava Single, Observable and Completable streams. The constructor builds four
 * adapters once, and the insert and update methods reuse them. Each adapter binds a
 * ContactNoteDTO's nine columns, three of them for different insert conflict modes and one for a
 * full-row update keyed by uuid. The list queries join contact, contact_number and contact_email
 * to build NoteWithContactDto rows, read columns by fixed position, and skip notes whose
 * pending_action is 'remove'. A note's state between calls lives in pending_action:
 * markAsToRemoveByUuid and updateContactNote set it, getNotesByWorkspace returns the rows where it
 * is set, and getNoteStatus and removeNotesByIds clear it again.
 */
package unnamed

import ai.sync.calls.common.data.note.local.ContactNoteDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Implements ContactNoteDao2 over a single RoomDatabase. Every query and write runs on a
 * connection obtained through RxRoom or performBlocking, so the class keeps no mutable state
 * beyond the database reference and the adapters.
 */
public class ContactNoteDao(
  __db: RoomDatabase,
) : ContactNoteDao2 {
  /**
   * Database that every method runs against. The Rx methods defer their SQL until subscription,
   * while the performBlocking methods run their SQL before returning to the caller.
   */
  private val __db: RoomDatabase

  // INSERT OR IGNORE
  private val __insertAdapterOfContactNoteDTO: EntityInsertAdapter<ContactNoteDTO>

  // INSERT OR REPLACE
  private val __insertAdapterOfContactNoteDTO_1: EntityInsertAdapter<ContactNoteDTO>

  // INSERT OR ABORT
  private val __insertAdapterOfContactNoteDTO_2: EntityInsertAdapter<ContactNoteDTO>

  /**
   * Full-row update keyed by uuid, shared by update and updateAll. OR ABORT makes a constraint
   * violation fail the statement with an exception rather than skipping the row.
   */
  private val __updateAdapterOfContactNoteDTO: EntityDeleteOrUpdateAdapter<ContactNoteDTO>

  /**
   * The adapters are created once here and reused on each call. Each bind fills positional
   * parameters in the exact column order of its own SQL, so a column added to the entity needs
   * matching edits to both bind and createQuery of all four adapters.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfContactNoteDTO = object : EntityInsertAdapter<ContactNoteDTO>() {
      public override fun bind(statement: SQLiteStatement, entity: ContactNoteDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.contactUuid)
        statement.bindText(3, entity.content)
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.updatedAt)
        // pending_action is the only nullable value in the entity binding, so it needs an explicit
        // bindNull. The other eight values are bound directly as text or integer.
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPendingAction)
        }
        statement.bindText(7, entity.workspaceId)
        statement.bindText(8, entity.createdBy)
        statement.bindText(9, entity.updatedBy)
      }

      // OR IGNORE leaves the stored row untouched when the new row breaks a uniqueness constraint.
      // insertAll uses this adapter, so re-inserting a list never overwrites notes already stored.
      public override fun createQuery(): String = "INSERT OR IGNORE INTO `contact_note` (`uuid`,`contact_uuid`,`content`,`created_at`,`updated_at`,`pending_action`,`workspace_id`,`created_by`,`updated_by`) VALUES (?,?,?,?,?,?,?,?,?)"
    }
    // Same binding as the IGNORE adapter; only the conflict clause in its SQL differs.
    this.__insertAdapterOfContactNoteDTO_1 = object : EntityInsertAdapter<ContactNoteDTO>() {
      public override fun bind(statement: SQLiteStatement, entity: ContactNoteDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.contactUuid)
        statement.bindText(3, entity.content)
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.updatedAt)
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPendingAction)
        }
        statement.bindText(7, entity.workspaceId)
        statement.bindText(8, entity.createdBy)
        statement.bindText(9, entity.updatedBy)
      }

      // OR REPLACE deletes the conflicting row and writes the new one, so insert overwrites an
      // existing note instead of failing.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `contact_note` (`uuid`,`contact_uuid`,`content`,`created_at`,`updated_at`,`pending_action`,`workspace_id`,`created_by`,`updated_by`) VALUES (?,?,?,?,?,?,?,?,?)"
    }
    // Same binding again; this ABORT adapter is the one saveNote uses.
    this.__insertAdapterOfContactNoteDTO_2 = object : EntityInsertAdapter<ContactNoteDTO>() {
      public override fun bind(statement: SQLiteStatement, entity: ContactNoteDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.contactUuid)
        statement.bindText(3, entity.content)
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.updatedAt)
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPendingAction)
        }
        statement.bindText(7, entity.workspaceId)
        statement.bindText(8, entity.createdBy)
        statement.bindText(9, entity.updatedBy)
      }

      // OR ABORT makes a conflicting insert throw, and that statement's changes are rolled back.
      public override fun createQuery(): String = "INSERT OR ABORT INTO `contact_note` (`uuid`,`contact_uuid`,`content`,`created_at`,`updated_at`,`pending_action`,`workspace_id`,`created_by`,`updated_by`) VALUES (?,?,?,?,?,?,?,?,?)"
    }
    this.__updateAdapterOfContactNoteDTO = object : EntityDeleteOrUpdateAdapter<ContactNoteDTO>() {
      public override fun bind(statement: SQLiteStatement, entity: ContactNoteDTO) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.contactUuid)
        statement.bindText(3, entity.content)
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.updatedAt)
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPendingAction)
        }
        statement.bindText(7, entity.workspaceId)
        statement.bindText(8, entity.createdBy)
        statement.bindText(9, entity.updatedBy)
        // The tenth parameter is the WHERE key. The uuid is also bound as the first SET value, so
        // it is rewritten with its own value. For example, a note with uuid "n1" binds "n1" at
        // positions 1 and 10.
        statement.bindText(10, entity.uuid)
      }

      // An entity whose uuid matches no row changes nothing and raises no error.
      public override fun createQuery(): String = "UPDATE OR ABORT `contact_note` SET `uuid` = ?,`contact_uuid` = ?,`content` = ?,`created_at` = ?,`updated_at` = ?,`pending_action` = ?,`workspace_id` = ?,`created_by` = ?,`updated_by` = ? WHERE `uuid` = ?"
    }
  }

  /**
   * Returns up to limit of the newest notes in one workspace whose contact's attr_not_show equals
   * notShow, each joined with contact details. The Single runs the query once per subscription.
   */
  public override fun getNotesWithFilter(
    limit: Int,
    notShow: Boolean,
    workspaceId: String,
  ): Single<List<NoteWithContactDto>> {
    // The LEFT JOINs keep notes that have no contact row, but the test on contact.attr_not_show
    // then compares NULL and drops those notes. GROUP BY contact_note.uuid folds the joined rows
    // back to one per note. When a contact has several numbers or emails, SQLite returns the phone
    // and email of one of the grouped rows, with no defined choice. LIMIT applies after grouping,
    // so it counts notes.
    val _sql: String = "\n          \n           SELECT\n                contact_note.uuid AS uuid,\n                contact_note.contact_uuid AS contact_uuid,\n                contact.name AS name,\n                contact.suggestion_name AS suggestion_name,\n                contact.thumbnail AS thumbnail,\n                contact_note.content AS content,\n                contact_note.updated_at AS updated_at,\n                contact_note.created_at AS created_at,\n                contact_note.pending_action AS pending_action,\n                contact_note.workspace_id AS workspace_id,\n                contact_note.created_by AS created_by,\n                contact_note.updated_by AS updated_by,\n                contact_number.phone AS contact_phone,\n                contact_email.email AS email,\n                contact.assigned_to AS assigned_to_id\n            FROM \n                contact_note\n                LEFT JOIN contact ON contact.uuid = contact_note.contact_uuid\n                LEFT JOIN contact_number ON contact_note.contact_uuid = contact_number.contact_uuid\n                LEFT JOIN contact_email ON contact_note.contact_uuid = contact_email.contact_uuid\n        \n                    WHERE (contact_note.pending_action IS NULL OR contact_note.pending_action != 'remove') \n                            AND contact.attr_not_show =?\n                            AND (contact_note.workspace_id = ?)\n                    GROUP BY contact_note.uuid\n                    ORDER BY updated_at DESC\n                    LIMIT ?\n        "
    // Runs read-only and outside a transaction, only when subscribed. An exception while binding
    // or mapping reaches the subscriber as an error.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite has no boolean type, so the flag is bound as 1 or 0 for the comparison with
        // attr_not_show.
        val _tmp: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        // A query with no matching rows yields an empty list, not an error.
        val _result: MutableList<NoteWithContactDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: NoteWithContactDto
          val _tmpUuid: String
          // Columns are read by position, and the positions must follow the SELECT order: uuid 0,
          // contact_uuid 1, name 2, suggestion_name 3, thumbnail 4, content 5, updated_at 6,
          // created_at 7, pending_action 8, workspace_id 9, created_by 10, updated_by 11,
          // contact_phone 12, email 13, assigned_to_id 14. Reordering the SELECT without changing
          // these indices would mix up fields.
          _tmpUuid = _stmt.getText(0)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(1)
          val _tmpName: String?
          if (_stmt.isNull(2)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(2)
          }
          val _tmpSuggestionName: String?
          if (_stmt.isNull(3)) {
            _tmpSuggestionName = null
          } else {
            _tmpSuggestionName = _stmt.getText(3)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(4)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(4)
          }
          val _tmpContent: String?
          if (_stmt.isNull(5)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(5)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(7)
          val _tmpPendingAction: String?
          if (_stmt.isNull(8)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(8)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(9)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(10)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(11)
          val _tmpContactPhone: String?
          if (_stmt.isNull(12)) {
            _tmpContactPhone = null
          } else {
            _tmpContactPhone = _stmt.getText(12)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(13)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(13)
          }
          val _tmpAssignedToId: String?
          if (_stmt.isNull(14)) {
            _tmpAssignedToId = null
          } else {
            _tmpAssignedToId = _stmt.getText(14)
          }
          // The constructor order differs from the column order: phone and email come third and
          // fourth, and assignedToId comes before createdBy and updatedBy.
          _item = NoteWithContactDto(_tmpUuid,_tmpContactUuid,_tmpContactPhone,_tmpEmail,_tmpName,_tmpSuggestionName,_tmpThumbnail,_tmpContent,_tmpUpdatedAt,_tmpCreatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpAssignedToId,_tmpCreatedBy,_tmpUpdatedBy)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the notes of one workspace that still carry a pending action. There is no ORDER BY, so
   * row order is whatever SQLite produces.
   */
  public override fun getNotesByWorkspace(workspaceUuid: String): Single<List<ContactNoteDTO>> {
    // IS NOT NULL matches any pending value, so notes flagged 'remove' and notes given a pending
    // action by updateContactNote both appear here.
    val _sql: String = "SELECT * FROM contact_note WHERE pending_action IS NOT NULL and workspace_id = ?"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceUuid)
        // With SELECT *, column positions are looked up by name once, before stepping. A missing
        // column throws at this point, before any row is read.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfCreatedBy: Int = getColumnIndexOrThrow(_stmt, "created_by")
        val _columnIndexOfUpdatedBy: Int = getColumnIndexOrThrow(_stmt, "updated_by")
        val _result: MutableList<ContactNoteDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactNoteDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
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
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(_columnIndexOfUpdatedBy)
          _item = ContactNoteDTO(_tmpUuid,_tmpContactUuid,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpCreatedBy,_tmpUpdatedBy)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes through the REPLACE adapter inside a write transaction and returns the row id of the
   * new row. A note whose key already exists is replaced rather than rejected.
   */
  public override fun insert(obj: ContactNoteDTO): Long = performBlocking(__db, false, true) { _connection ->
    val _tmp: Long = __insertAdapterOfContactNoteDTO_1.insertAndReturnId(_connection, obj)
    _tmp
  }

  /**
   * Returns the notes of one contact, newest first by updated_at, skipping those marked 'remove'.
   * Unlike the joined list queries, it does not filter by workspace.
   */
  public override fun getNotesForContact(contactUuid: String?): Single<List<ContactNoteDTO>> {
    val _sql: String = "SELECT * FROM contact_note WHERE contact_uuid = ? AND ( pending_action IS NULL OR pending_action != 'remove' ) ORDER BY updated_at DESC "
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null contactUuid is bound as NULL. In SQL, contact_uuid = NULL is never true, so the
        // Single then emits an empty list.
        if (contactUuid == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, contactUuid)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfCreatedBy: Int = getColumnIndexOrThrow(_stmt, "created_by")
        val _columnIndexOfUpdatedBy: Int = getColumnIndexOrThrow(_stmt, "updated_by")
        val _result: MutableList<ContactNoteDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactNoteDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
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
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(_columnIndexOfUpdatedBy)
          _item = ContactNoteDTO(_tmpUuid,_tmpContactUuid,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpCreatedBy,_tmpUpdatedBy)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the whole list in one transaction through the IGNORE adapter and returns one id per
   * element, in input order. Elements that conflict leave the stored rows as they were, and an
   * empty list inserts nothing.
   */
  public override fun insertAll(obj: List<ContactNoteDTO>): List<Long> = performBlocking(__db, false, true) { _connection ->
    val _tmp: List<Long> = __insertAdapterOfContactNoteDTO.insertAndReturnIdsList(_connection, obj)
    _tmp
  }

  /**
   * Full-text search over note content within one workspace, newest first, excluding notes marked
   * 'remove'.
   */
  public override fun searchNotes(
    query: String,
    limit: Int,
    workspaceId: String,
  ): Single<List<NoteWithContactDto>> {
    // The query string goes to contact_note_fts.content MATCH, so it follows full-text query
    // syntax rather than substring matching. There is no GROUP BY here, so a note whose contact
    // has two numbers and two emails yields four rows, and LIMIT counts those joined rows rather
    // than notes.
    val _sql: String = "\n        SELECT\n        contact_note.uuid AS uuid,\n        contact_note.contact_uuid AS contact_uuid, \n        contact.name AS name,\n        contact.suggestion_name AS suggestion_name, \n        contact.thumbnail AS thumbnail, \n        contact_note.content AS content, \n        contact_note.updated_at AS updated_at,\n        contact_note.created_at AS created_at,\n        contact_note.pending_action AS pending_action,\n        contact_note.workspace_id AS workspace_id,\n        contact_note.created_by AS created_by,\n        contact_note.updated_by AS updated_by,\n        contact_number.phone AS contact_phone,\n        contact_email.email AS email,\n        contact.assigned_to AS assigned_to_id\n        \n        FROM contact_note\n        JOIN contact_note_fts ON (contact_note.uuid == contact_note_fts.uuid)\n        LEFT JOIN contact ON contact.uuid = contact_note.contact_uuid\n        LEFT JOIN contact_number ON contact_note.contact_uuid = contact_number.contact_uuid\n        LEFT JOIN contact_email ON contact_note.contact_uuid = contact_email.contact_uuid\n          \n        WHERE contact_note_fts.content MATCH ? \n        AND contact_note.workspace_id = ?\n        AND (contact_note.pending_action IS NULL OR contact_note.pending_action != 'remove')\n        ORDER BY updated_at DESC LIMIT ? "
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // query is bound exactly as passed, so any characters it contains that carry meaning in
        // full-text syntax are interpreted by the full-text engine.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<NoteWithContactDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: NoteWithContactDto
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(1)
          val _tmpName: String?
          if (_stmt.isNull(2)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(2)
          }
          val _tmpSuggestionName: String?
          if (_stmt.isNull(3)) {
            _tmpSuggestionName = null
          } else {
            _tmpSuggestionName = _stmt.getText(3)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(4)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(4)
          }
          val _tmpContent: String?
          if (_stmt.isNull(5)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(5)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(7)
          val _tmpPendingAction: String?
          if (_stmt.isNull(8)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(8)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(9)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(10)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(11)
          val _tmpContactPhone: String?
          if (_stmt.isNull(12)) {
            _tmpContactPhone = null
          } else {
            _tmpContactPhone = _stmt.getText(12)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(13)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(13)
          }
          val _tmpAssignedToId: String?
          if (_stmt.isNull(14)) {
            _tmpAssignedToId = null
          } else {
            _tmpAssignedToId = _stmt.getText(14)
          }
          // Uses the same column positions and constructor order as getNotesWithFilter.
          _item = NoteWithContactDto(_tmpUuid,_tmpContactUuid,_tmpContactPhone,_tmpEmail,_tmpName,_tmpSuggestionName,_tmpThumbnail,_tmpContent,_tmpUpdatedAt,_tmpCreatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpAssignedToId,_tmpCreatedBy,_tmpUpdatedBy)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL as getNotes, but as an Observable. It emits the current list on subscription and a
   * fresh list after each change to the watched tables.
   */
  public override fun observeNotes(limit: Int, workspaceId: String):
      Observable<List<NoteWithContactDto>> {
    val _sql: String = "\n        \n           SELECT\n                contact_note.uuid AS uuid,\n                contact_note.contact_uuid AS contact_uuid,\n                contact.name AS name,\n                contact.suggestion_name AS suggestion_name,\n                contact.thumbnail AS thumbnail,\n                contact_note.content AS content,\n                contact_note.updated_at AS updated_at,\n                contact_note.created_at AS created_at,\n                contact_note.pending_action AS pending_action,\n                contact_note.workspace_id AS workspace_id,\n                contact_note.created_by AS created_by,\n                contact_note.updated_by AS updated_by,\n                contact_number.phone AS contact_phone,\n                contact_email.email AS email,\n                contact.assigned_to AS assigned_to_id\n            FROM \n                contact_note\n                LEFT JOIN contact ON contact.uuid = contact_note.contact_uuid\n                LEFT JOIN contact_number ON contact_note.contact_uuid = contact_number.contact_uuid\n                LEFT JOIN contact_email ON contact_note.contact_uuid = contact_email.contact_uuid\n        \n        WHERE (contact_note.pending_action IS NULL OR contact_note.pending_action != 'remove')\n        AND (contact_note.workspace_id = ?)\n        GROUP BY contact_note.uuid\n        ORDER BY updated_at DESC\n        LIMIT ? "
    // This table list decides when the query reruns: a write to contact_note, contact,
    // contact_number or contact_email triggers a new emission. A change to a table left out of the
    // list would not refresh the stream.
    return RxRoom.createObservable(__db, false, arrayOf("contact_note", "contact",
        "contact_number", "contact_email")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<NoteWithContactDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: NoteWithContactDto
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(1)
          val _tmpName: String?
          if (_stmt.isNull(2)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(2)
          }
          val _tmpSuggestionName: String?
          if (_stmt.isNull(3)) {
            _tmpSuggestionName = null
          } else {
            _tmpSuggestionName = _stmt.getText(3)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(4)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(4)
          }
          val _tmpContent: String?
          if (_stmt.isNull(5)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(5)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(7)
          val _tmpPendingAction: String?
          if (_stmt.isNull(8)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(8)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(9)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(10)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(11)
          val _tmpContactPhone: String?
          if (_stmt.isNull(12)) {
            _tmpContactPhone = null
          } else {
            _tmpContactPhone = _stmt.getText(12)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(13)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(13)
          }
          val _tmpAssignedToId: String?
          if (_stmt.isNull(14)) {
            _tmpAssignedToId = null
          } else {
            _tmpAssignedToId = _stmt.getText(14)
          }
          _item = NoteWithContactDto(_tmpUuid,_tmpContactUuid,_tmpContactPhone,_tmpEmail,_tmpName,_tmpSuggestionName,_tmpThumbnail,_tmpContent,_tmpUpdatedAt,_tmpCreatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpAssignedToId,_tmpCreatedBy,_tmpUpdatedBy)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable form of getNotesWithFilter, with the same SQL and binding order (notShow,
   * workspaceId, limit). It reruns whenever one of the four joined tables changes.
   */
  public override fun observeNotesWithFilter(
    limit: Int,
    notShow: Boolean,
    workspaceId: String,
  ): Observable<List<NoteWithContactDto>> {
    val _sql: String = "\n        \n           SELECT\n                contact_note.uuid AS uuid,\n                contact_note.contact_uuid AS contact_uuid,\n                contact.name AS name,\n                contact.suggestion_name AS suggestion_name,\n                contact.thumbnail AS thumbnail,\n                contact_note.content AS content,\n                contact_note.updated_at AS updated_at,\n                contact_note.created_at AS created_at,\n                contact_note.pending_action AS pending_action,\n                contact_note.workspace_id AS workspace_id,\n                contact_note.created_by AS created_by,\n                contact_note.updated_by AS updated_by,\n                contact_number.phone AS contact_phone,\n                contact_email.email AS email,\n                contact.assigned_to AS assigned_to_id\n            FROM \n                contact_note\n                LEFT JOIN contact ON contact.uuid = contact_note.contact_uuid\n                LEFT JOIN contact_number ON contact_note.contact_uuid = contact_number.contact_uuid\n                LEFT JOIN contact_email ON contact_note.contact_uuid = contact_email.contact_uuid\n        \n        WHERE (contact_note.pending_action IS NULL OR contact_note.pending_action != 'remove')\n        AND contact.attr_not_show =?\n        AND (contact_note.workspace_id = ?)\n        GROUP BY contact_note.uuid\n        ORDER BY updated_at DESC\n        LIMIT ? "
    return RxRoom.createObservable(__db, false, arrayOf("contact_note", "contact",
        "contact_number", "contact_email")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<NoteWithContactDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: NoteWithContactDto
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(1)
          val _tmpName: String?
          if (_stmt.isNull(2)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(2)
          }
          val _tmpSuggestionName: String?
          if (_stmt.isNull(3)) {
            _tmpSuggestionName = null
          } else {
            _tmpSuggestionName = _stmt.getText(3)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(4)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(4)
          }
          val _tmpContent: String?
          if (_stmt.isNull(5)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(5)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(7)
          val _tmpPendingAction: String?
          if (_stmt.isNull(8)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(8)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(9)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(10)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(11)
          val _tmpContactPhone: String?
          if (_stmt.isNull(12)) {
            _tmpContactPhone = null
          } else {
            _tmpContactPhone = _stmt.getText(12)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(13)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(13)
          }
          val _tmpAssignedToId: String?
          if (_stmt.isNull(14)) {
            _tmpAssignedToId = null
          } else {
            _tmpAssignedToId = _stmt.getText(14)
          }
          _item = NoteWithContactDto(_tmpUuid,_tmpContactUuid,_tmpContactPhone,_tmpEmail,_tmpName,_tmpSuggestionName,_tmpThumbnail,_tmpContent,_tmpUpdatedAt,_tmpCreatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpAssignedToId,_tmpCreatedBy,_tmpUpdatedBy)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of up to limit of the newest notes in a workspace, without the attr_not_show
   * test. Notes without a contact row therefore stay in the result, with null name,
   * suggestion_name, thumbnail and assigned_to_id.
   */
  public override fun getNotes(limit: Int, workspaceId: String): Single<List<NoteWithContactDto>> {
    val _sql: String = "\n        \n           SELECT\n                contact_note.uuid AS uuid,\n                contact_note.contact_uuid AS contact_uuid,\n                contact.name AS name,\n                contact.suggestion_name AS suggestion_name,\n                contact.thumbnail AS thumbnail,\n                contact_note.content AS content,\n                contact_note.updated_at AS updated_at,\n                contact_note.created_at AS created_at,\n                contact_note.pending_action AS pending_action,\n                contact_note.workspace_id AS workspace_id,\n                contact_note.created_by AS created_by,\n                contact_note.updated_by AS updated_by,\n                contact_number.phone AS contact_phone,\n                contact_email.email AS email,\n                contact.assigned_to AS assigned_to_id\n            FROM \n                contact_note\n                LEFT JOIN contact ON contact.uuid = contact_note.contact_uuid\n                LEFT JOIN contact_number ON contact_note.contact_uuid = contact_number.contact_uuid\n                LEFT JOIN contact_email ON contact_note.contact_uuid = contact_email.contact_uuid\n        \n        WHERE (contact_note.pending_action IS NULL OR contact_note.pending_action != 'remove')\n        AND (contact_note.workspace_id = ?)\n        GROUP BY contact_note.uuid\n        ORDER BY updated_at DESC\n        LIMIT ?\n        "
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<NoteWithContactDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: NoteWithContactDto
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(1)
          val _tmpName: String?
          if (_stmt.isNull(2)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(2)
          }
          val _tmpSuggestionName: String?
          if (_stmt.isNull(3)) {
            _tmpSuggestionName = null
          } else {
            _tmpSuggestionName = _stmt.getText(3)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(4)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(4)
          }
          val _tmpContent: String?
          if (_stmt.isNull(5)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(5)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(6)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(7)
          val _tmpPendingAction: String?
          if (_stmt.isNull(8)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(8)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(9)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(10)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(11)
          val _tmpContactPhone: String?
          if (_stmt.isNull(12)) {
            _tmpContactPhone = null
          } else {
            _tmpContactPhone = _stmt.getText(12)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(13)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(13)
          }
          val _tmpAssignedToId: String?
          if (_stmt.isNull(14)) {
            _tmpAssignedToId = null
          } else {
            _tmpAssignedToId = _stmt.getText(14)
          }
          _item = NoteWithContactDto(_tmpUuid,_tmpContactUuid,_tmpContactPhone,_tmpEmail,_tmpName,_tmpSuggestionName,_tmpThumbnail,_tmpContent,_tmpUpdatedAt,_tmpCreatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpAssignedToId,_tmpCreatedBy,_tmpUpdatedBy)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable form of getNotesForContact. With a null contactUuid, every emission is an empty
   * list.
   */
  public override fun observeNotesForContact(contactUuid: String?):
      Observable<List<ContactNoteDTO>> {
    val _sql: String = "SELECT * FROM contact_note WHERE contact_uuid = ? AND ( pending_action IS NULL OR pending_action != 'remove' ) ORDER BY updated_at DESC "
    // Only contact_note is watched, which is the only table this query reads, so any note write
    // triggers a rerun.
    return RxRoom.createObservable(__db, false, arrayOf("contact_note")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (contactUuid == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, contactUuid)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfCreatedBy: Int = getColumnIndexOrThrow(_stmt, "created_by")
        val _columnIndexOfUpdatedBy: Int = getColumnIndexOrThrow(_stmt, "updated_by")
        val _result: MutableList<ContactNoteDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactNoteDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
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
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(_columnIndexOfUpdatedBy)
          _item = ContactNoteDTO(_tmpUuid,_tmpContactUuid,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpCreatedBy,_tmpUpdatedBy)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one note by uuid without testing pending_action, so a note marked 'remove' is still
   * returned.
   */
  public override fun getNoteByUuid(uuid: String): Single<ContactNoteDTO> {
    val _sql: String = "SELECT * FROM contact_note WHERE uuid = ?"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfCreatedBy: Int = getColumnIndexOrThrow(_stmt, "created_by")
        val _columnIndexOfUpdatedBy: Int = getColumnIndexOrThrow(_stmt, "updated_by")
        // When no row matches, the block yields null. A Single cannot emit null, so RxRoom signals
        // an error to the subscriber instead of a value.
        val _result: ContactNoteDTO?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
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
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(_columnIndexOfUpdatedBy)
          _result = ContactNoteDTO(_tmpUuid,_tmpContactUuid,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpCreatedBy,_tmpUpdatedBy)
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
   * Runs the full-row update in a write transaction. All nine columns are overwritten from obj,
   * including pending_action, which becomes NULL when obj carries null.
   */
  public override fun update(obj: ContactNoteDTO) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfContactNoteDTO.handle(_connection, obj)
    }
  }

  /**
   * Updates every element inside one transaction. If any update aborts on a constraint, the
   * exception propagates and the transaction rolls back, so no element of the list is kept.
   */
  public override fun updateAll(obj: List<ContactNoteDTO>) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfContactNoteDTO.handleMultiple(_connection, obj)
    }
  }

  /**
   * Removes every note in every workspace in one statement, whatever its pending_action.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM contact_note")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard-deletes the listed notes in one statement. Uuids with no stored row are skipped without
   * error.
   */
  public override fun deleteNotes(notesUuids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM contact_note WHERE uuid IN (")
    // Adds one "?" per uuid, so three uuids give "DELETE FROM contact_note WHERE uuid IN (?,?,?)".
    // An empty list gives "IN ()", which SQLite accepts and which deletes nothing. The list length
    // is bounded by SQLite's limit on host parameters.
    appendPlaceholders(_stringBuilder, notesUuids.size)
    val _sql: String = _stringBuilder.append(")").toString()
    // Values are bound in list order starting at 1, matching the placeholders built above. A
    // repeated uuid simply binds the same value twice.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in notesUuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row outright through deleteNoteByUuid and drops the returned count.
   * markAsToRemoveByUuid is the variant that keeps the row and only flags it.
   */
  public override fun deleteNote(uuid: String) {
    deleteNoteByUuid(uuid)
  }

  /**
   * Confirms a synced note: clears its pending action and returns the number of rows changed (0 for
   * an unknown uuid).
   */
  public override fun getNoteStatus(uuid: String?): Int = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE contact_note SET pending_action = null WHERE uuid = ?")
    try {
      // A null uuid binds NULL, which uuid = ? never matches, so the method returns 0.
      if (uuid == null) _stmt.bindNull(1) else _stmt.bindText(1, uuid)
      _stmt.step()
      // getTotalChangedRows reads the change count of the latest statement on this connection. It
      // must therefore run right after step, on the same connection and inside the same block.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes by uuid in a write transaction and returns the number of rows removed, which is 0 when
   * the uuid is absent.
   */
  public fun deleteNoteByUuid(uuid: String): Int {
    val _sql: String = "DELETE FROM contact_note WHERE uuid=?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Soft delete: sets pending_action to 'remove'. The joined list queries, searchNotes,
   * getNotesForContact and getNoteByPhone then exclude the note, while getNotesByWorkspace and
   * getNoteByUuid still return it. An unknown uuid changes nothing.
   */
  public fun markAsToRemoveByUuid(uuid: String) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE contact_note SET pending_action='remove' WHERE uuid=?")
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
   * Clears pending_action on the listed notes and keeps the rows. For example, a note first
   * flagged by markAsToRemoveByUuid and then passed here shows up in getNotes again and drops out
   * of getNotesByWorkspace.
   */
  public override fun removeNotesByIds(ids: List<String>): Completable {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE contact_note SET pending_action = null WHERE uuid in (")
    appendPlaceholders(_stringBuilder, ids.size)
    // The SQL is built as soon as the method is called, but the update only runs on subscription.
    // An empty ids list produces "IN () " and updates nothing.
    val _sql: String = _stringBuilder.append(") ").toString()
    // Runs the write in a transaction. The Completable completes once the statement has run, even
    // if no row matched.
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun saveNote(contactNoteDTO: ContactNoteDTO): Completable {
    // Uses the ABORT insert. Saving a note whose uuid already exists makes the Completable signal
    // an error, unlike insert, which replaces it. Nothing is written until the
    // Completable is subscribed.
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      __insertAdapterOfContactNoteDTO_2.insert(_connection, contactNoteDTO)
    }
  }

  /**
   * Overwrites content, updated_at, updated_by and pending_action of one note, leaving created_at,
   * created_by, contact_uuid and workspace_id as they were. Nothing is written until subscription,
   * and an unknown uuid completes without any change.
   */
  public override fun updateContactNote(
    uuid: String,
    text: String,
    pendingAction: String,
    updatedBy: String,
    updatedAt: Long,
  ): Completable {
    val _sql: String = "UPDATE contact_note SET content = ?, updated_at = ?, updated_by = ?, pending_action=? WHERE uuid = ?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, text)
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, updatedBy)
        _argIndex = 4
        // pendingAction is non-null here, so this call always leaves a pending action set. Passing
        // 'remove' hides the note from the same queries that markAsToRemoveByUuid affects.
        _stmt.bindText(_argIndex, pendingAction)
        _argIndex = 5
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the newest note, by updated_at, belonging to a contact that has a number equal to
   * phone, skipping notes marked 'remove'.
   */
  public override fun getNoteByPhone(phone: String): Single<ContactNoteDTO> {
    // contact_number is LEFT JOINed, but the test phone = ? still needs a matching number row, so
    // notes of contacts without numbers never match. The comparison is exact text equality, so "+1
    // 555" and "1555" are different values. LIMIT 1 keeps the first row after ordering.
    val _sql: String = "\n        \n            SELECT \n                contact_note.uuid AS uuid, \n                contact_note.content AS content,\n                contact_note.contact_uuid AS contact_uuid,\n                contact_note.created_at AS created_at,\n\t\t\t\tcontact_note.created_by AS created_by,\n\t\t\t    contact_note.updated_at AS updated_at,\n\t\t\t    contact_note.updated_by AS updated_by,\n\t\t\t    contact_note.workspace_id AS workspace_id,\n\t\t\t\tcontact_note.pending_action AS pending_action\n            FROM \n                contact_note\n                LEFT JOIN contact_number ON contact_note.contact_uuid = contact_number.contact_uuid\n        \n\t    WHERE (contact_note.pending_action IS NULL OR contact_note.pending_action != 'remove')\n        AND phone = ?\n        ORDER BY updated_at DESC LIMIT 1                \n    "
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phone)
        // These fixed positions follow this SELECT's own order: uuid, content, contact_uuid,
        // created_at, created_by, updated_at, updated_by, workspace_id, pending_action. That order
        // differs from the table order used by the SELECT * queries, so the two mappings cannot be
        // swapped.
        val _cursorIndexOfUuid: Int = 0
        val _cursorIndexOfContent: Int = 1
        val _cursorIndexOfContactUuid: Int = 2
        val _cursorIndexOfCreatedAt: Int = 3
        val _cursorIndexOfCreatedBy: Int = 4
        val _cursorIndexOfUpdatedAt: Int = 5
        val _cursorIndexOfUpdatedBy: Int = 6
        val _cursorIndexOfWorkspaceId: Int = 7
        val _cursorIndexOfPendingAction: Int = 8
        // No matching row leaves the result null, and the Single then signals an error instead of
        // emitting, as in getNoteByUuid.
        val _result: ContactNoteDTO?
        if (_stmt.step()) {
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_cursorIndexOfContent)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_cursorIndexOfContactUuid)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
          val _tmpCreatedBy: String
          _tmpCreatedBy = _stmt.getText(_cursorIndexOfCreatedBy)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
          val _tmpUpdatedBy: String
          _tmpUpdatedBy = _stmt.getText(_cursorIndexOfUpdatedBy)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_cursorIndexOfWorkspaceId)
          val _tmpPendingAction: String?
          if (_stmt.isNull(_cursorIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_cursorIndexOfPendingAction)
          }
          _result = ContactNoteDTO(_tmpUuid,_tmpContactUuid,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpCreatedBy,_tmpUpdatedBy)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Entity values are bound only as text, integer or null, and this method lists no type
     * converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
