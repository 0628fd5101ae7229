/*
 * Stores business card messages in the `business_card_message` SQLite table through Room and reads
 * them back, alone or joined with a fully loaded contact. Writes go through three entity adapters
 * (insert-or-ignore, insert-or-replace, update-by-id) or through hand-written UPDATE and DELETE
 * statements. Reads return RxJava `Single`, `Maybe` or `Observable` streams. Every
 * message-with-contact query works in three steps on one statement: it steps once to collect
 * contact ids, fetches those contacts and their child rows with batched `IN (...)` queries, then
 * resets and steps again to build the results. Contact loading fans out in the same way to phone
 * numbers, tags with their board columns, notes, price proposals and an assigned team member.
 */
package unnamed

import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardMessageDTO
import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.note.local.ContactNoteDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlin.reflect.KClass

/**
 * DAO implementation over a single `RoomDatabase`. The class keeps no mutable state of its own.
 * Each public method prepares its own statement and closes it in a `finally` block, so statements
 * are never shared between calls. The `__fetchRelationship...` helpers are public but are only
 * driven from the join queries and from each other. Each one expects a map whose keys are the ids
 * to look up, and it writes the loaded rows into that map.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class BusinessCardMessageDaoImpl2(__db: RoomDatabase) : BusinessCardMessageDao {
  /**
   * The database passed to the constructor. Every blocking call and every Rx stream below opens
   * its connection through it, so all reads and writes of this DAO share that database's
   * transaction and invalidation tracking.
   */
  public val __db: RoomDatabase

  /**
   * Insert adapter using `INSERT OR IGNORE`. When a new row clashes with an existing unique key,
   * SQLite skips it instead of raising an error, so `insert` and `insertAll` leave existing rows
   * unchanged.
   */
  public val __insertAdapterOfBusinessCardMessageDTO:
      EntityInsertAdapter<BusinessCardMessageDTO>

  /**
   * Second insert adapter with the same thirteen columns and bindings as the one above. The only
   * difference is `INSERT OR REPLACE`: on a key clash SQLite deletes the old row and writes this
   * one in its place.
   */
  public val __insertAdapterOfBusinessCardMessageDTO_1:
      EntityInsertAdapter<BusinessCardMessageDTO>

  /**
   * Update adapter that matches rows by primary key `id` and overwrites all thirteen columns,
   * including `id` itself with the same value.
   */
  public val __updateAdapterOfBusinessCardMessageDTO:
      EntityDeleteOrUpdateAdapter<BusinessCardMessageDTO>

  /**
   * Builds the three adapters once per DAO instance. Each adapter's SQL text and bind order must
   * stay in step with the column list in its own `createQuery`.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfBusinessCardMessageDTO = object :
        EntityInsertAdapter<BusinessCardMessageDTO>() {
      // `nullif(?, 0)` turns an entity id of 0 into NULL. SQLite then assigns a fresh rowid, so a
      // DTO built with id 0 gets a new row, while any other id is written as given.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `business_card_message` (`id`,`uuid`,`workspace_id`,`server_id`,`message`,`phone`,`received_at`,`contact_id`,`seen`,`attr_not_show`,`pending_action`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BusinessCardMessageDTO) {
        // Parameter 1 feeds the `nullif` above, so an id of 0 here means "let the database
        // choose". The Int id is widened to Long because SQLite binds integers as 64-bit.
        statement.bindLong(1, entity.id.toLong())
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUuid)
        }
        statement.bindText(3, entity.workspaceId)
        val _tmpServerId: String? = entity.server_id
        if (_tmpServerId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpServerId)
        }
        statement.bindText(5, entity.message)
        statement.bindText(6, entity.phone)
        statement.bindLong(7, entity.receivedAt)
        statement.bindText(8, entity.contactId)
        val _tmpSeen: Boolean? = entity.seen
        // `seen` is a nullable Boolean and is stored in three states: null becomes SQL NULL, true
        // becomes 1 and false becomes 0. The unread query later tests `seen = 0`, so a NULL row
        // does not count as unseen.
        val _tmp: Int? = _tmpSeen?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
        // `attrNotShow` is non-null, so it is always stored as 1 or 0, never NULL.
        val _tmp_1: Int = if (entity.attrNotShow) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPendingAction)
        }
        statement.bindLong(12, entity.createdAt)
        statement.bindLong(13, entity.updatedAt)
      }
    }
    this.__insertAdapterOfBusinessCardMessageDTO_1 = object :
        EntityInsertAdapter<BusinessCardMessageDTO>() {
      // Same bindings as the ignore adapter. Because REPLACE deletes and re-inserts, a clash on
      // `id` or on another unique column removes the old row before the new values go in.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `business_card_message` (`id`,`uuid`,`workspace_id`,`server_id`,`message`,`phone`,`received_at`,`contact_id`,`seen`,`attr_not_show`,`pending_action`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BusinessCardMessageDTO) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUuid)
        }
        statement.bindText(3, entity.workspaceId)
        val _tmpServerId: String? = entity.server_id
        if (_tmpServerId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpServerId)
        }
        statement.bindText(5, entity.message)
        statement.bindText(6, entity.phone)
        statement.bindLong(7, entity.receivedAt)
        statement.bindText(8, entity.contactId)
        val _tmpSeen: Boolean? = entity.seen
        val _tmp: Int? = _tmpSeen?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
        val _tmp_1: Int = if (entity.attrNotShow) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPendingAction)
        }
        statement.bindLong(12, entity.createdAt)
        statement.bindLong(13, entity.updatedAt)
      }
    }
    this.__updateAdapterOfBusinessCardMessageDTO = object :
        EntityDeleteOrUpdateAdapter<BusinessCardMessageDTO>() {
      // `UPDATE OR ABORT` rolls back just this statement if a constraint fails. An entity whose id
      // has no matching row changes nothing and raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `business_card_message` SET `id` = ?,`uuid` = ?,`workspace_id` = ?,`server_id` = ?,`message` = ?,`phone` = ?,`received_at` = ?,`contact_id` = ?,`seen` = ?,`attr_not_show` = ?,`pending_action` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BusinessCardMessageDTO) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUuid)
        }
        statement.bindText(3, entity.workspaceId)
        val _tmpServerId: String? = entity.server_id
        if (_tmpServerId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpServerId)
        }
        statement.bindText(5, entity.message)
        statement.bindText(6, entity.phone)
        statement.bindLong(7, entity.receivedAt)
        statement.bindText(8, entity.contactId)
        val _tmpSeen: Boolean? = entity.seen
        val _tmp: Int? = _tmpSeen?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp.toLong())
        }
        val _tmp_1: Int = if (entity.attrNotShow) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpPendingAction: String? = entity.pendingAction
        if (_tmpPendingAction == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPendingAction)
        }
        statement.bindLong(12, entity.createdAt)
        statement.bindLong(13, entity.updatedAt)
        // Parameter 14 is the `WHERE id = ?` key. It takes the same id as parameter 1, so the
        // update never moves a row to another id.
        statement.bindLong(14, entity.id.toLong())
      }
    }
  }

  /**
   * Delegates to the interface's own default implementation of `insertMessages`; this class adds
   * nothing to it.
   */
  public override fun insertMessages(list: List<BusinessCardMessageDTO>): Unit {
    super.insertMessages(list)
  }

  /**
   * Runs on the calling thread in a write transaction (read-only false, in-transaction true). It
   * returns one rowid per input in the same order. Because of `OR IGNORE`, an element that clashes
   * with an existing row inserts nothing.
   */
  public override fun insertAll(obj: List<BusinessCardMessageDTO>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    this@BusinessCardMessageDaoImpl2.__insertAdapterOfBusinessCardMessageDTO.insertAndReturnIdsList(_connection,
        obj)
  }

  /**
   * Single-entity version of `insertAll`. It blocks the caller and returns the rowid from the
   * insert-or-ignore adapter.
   */
  public override fun insert(obj: BusinessCardMessageDTO): Long =
      performBlocking(__db, false, true) { _connection ->
    this@BusinessCardMessageDaoImpl2.__insertAdapterOfBusinessCardMessageDTO.insertAndReturnId(_connection,
        obj)
  }

  /**
   * Blocking update of one entity by its `id`, run inside a write transaction.
   */
  public override fun update(obj: BusinessCardMessageDTO): Unit = performBlocking(__db,
      false, true) { _connection ->
    this@BusinessCardMessageDaoImpl2.__updateAdapterOfBusinessCardMessageDTO.handle(_connection,
        obj)
  }

  /**
   * Blocking update of a list in one transaction. Each element is bound and run against the same
   * prepared update, so either the whole batch commits or a failure rolls it all back.
   */
  public override fun updateAll(obj: List<BusinessCardMessageDTO>): Unit =
      performBlocking(__db, false, true) { _connection ->
    this@BusinessCardMessageDaoImpl2.__updateAdapterOfBusinessCardMessageDTO.handleMultiple(_connection,
        obj)
  }

  /**
   * Live stream of unseen, not-removed messages for one workspace, newest first, each paired with
   * its loaded contact. The query is re-run and a fresh list emitted whenever any table in the
   * list below changes.
   */
  public override fun observeMessagesByWorkspace(workspaceId: String):
      Observable<List<BusinessCardMessageWithContact>> {
    // The columns are aliased with `message_` and `contact_` prefixes, and WHERE and ORDER BY use
    // those aliases. The row reader depends on the thirteen message columns being the first
    // thirteen in the result. `seen = 0` drops both read rows and rows whose `seen` is NULL.
    val _sql: String =
        "\n        \n                    SELECT\n                          \n    business_card_message.id as message_id,\n    business_card_message.uuid as message_uuid,\n    business_card_message.workspace_id as message_workspace_id,\n    business_card_message.server_id as message_server_id,\n    business_card_message.message as message_message,\n    business_card_message.phone as message_phone,\n    business_card_message.received_at as message_received_at,\n    business_card_message.contact_id as message_contact_id,\n    business_card_message.pending_action as message_pending_action,\n    business_card_message.seen as message_seen,\n    business_card_message.attr_not_show as message_attr_not_show,\n    business_card_message.created_at as message_created_at,\n    business_card_message.updated_at as message_updated_at,\n\n    contact.uuid AS contact_uuid,\n    contact.job_title AS contact_job_title,\n    contact.name AS contact_name,\n    contact.thumbnail AS contact_thumbnail,\n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.suggestion_job_title AS contact_suggestion_job_title_name,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show\n    \n                    FROM\n                          business_card_message\n                          LEFT JOIN contact ON contact.uuid = business_card_message.contact_id\n\n        WHERE\n            message_seen = 0 AND\n            (message_pending_action is null or message_pending_action != 'remove') AND\n            message_workspace_id = ?\n        ORDER BY message_received_at DESC\n    "
    // The second argument runs the query in a transaction. The table array is the invalidation
    // set: it covers the message table, the joined `contact` table and every table read by the
    // relation helpers. A change to a phone number, tag, note, proposal or member therefore also
    // re-emits the list.
    return RxRoom.createObservable(__db, true, arrayOf("contact_number",
        "collab_tag_board_column", "CollabTagLocalDTO", "contact_note", "price_proposal", "member",
        "ExtendedContactLocalDTO", "business_card_message", "contact")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only bind parameter is the workspace id, used by `message_workspace_id = ?`.
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex++
        val _columnIndexOfMessageId: Int = 0
        // Result positions are fixed, not looked up by name: 0 is `message_id` through 12 for
        // `message_updated_at`, in the order of the SELECT list. Moving a column in the SQL
        // without updating these numbers would make the reader pick up the wrong values.
        val _columnIndexOfMessageUuid: Int = 1
        val _columnIndexOfMessageWorkspaceId: Int = 2
        val _columnIndexOfMessageServerId: Int = 3
        val _columnIndexOfMessageMessage: Int = 4
        val _columnIndexOfMessagePhone: Int = 5
        val _columnIndexOfMessageReceivedAt: Int = 6
        val _columnIndexOfMessageContactId: Int = 7
        val _columnIndexOfMessagePendingAction: Int = 8
        val _columnIndexOfMessageSeen: Int = 9
        val _columnIndexOfMessageAttrNotShow: Int = 10
        val _columnIndexOfMessageCreatedAt: Int = 11
        val _columnIndexOfMessageUpdatedAt: Int = 12
        // Keys are the message rows' `contact_id` values, and every value starts as null. An
        // ArrayMap holds each key once, so five messages from two contacts produce a map of two
        // keys and a lookup of only two contacts.
        val _collectionContact: ArrayMap<String, ExtendedContact?> = ArrayMap<String, ExtendedContact?>()
        // First pass over the result: it only gathers contact ids and builds no messages yet.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfMessageContactId)
          _collectionContact.put(_tmpKey, null)
        }
        // Rewinds the statement to before the first row so the second pass sees the same rows
        // again. SQLite keeps the bound workspace id across a reset, so nothing is re-bound.
        _stmt.reset()
        // Fills each null value in the map with an `ExtendedContact` loaded from the
        // `ExtendedContactLocalDTO` table, along with its child collections. Ids with no row there
        // stay null.
        __fetchRelationshipExtendedContactAsaiCallsCommonDataContactsLocalExtendedContactLocalDTOAsaiCallsCommonDataContactsLocalContactDTOAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTO(_connection,
            _collectionContact)
        val _result: MutableList<BusinessCardMessageWithContact> = mutableListOf<BusinessCardMessageWithContact>()
        // Second pass: builds one `BusinessCardMessageWithContact` per row, in the SQL's
        // `received_at DESC` order. The contact columns selected by the join are not read here;
        // the contact object comes from the map filled above.
        while (_stmt.step()) {
          val _item: BusinessCardMessageWithContact
          val _tmpMessage: BusinessCardMessageDTO?
          val _tmpId: Int
          // The column is read as Long and narrowed to the DTO's Int id. This mirrors the widening
          // done when binding.
          _tmpId = _stmt.getLong(_columnIndexOfMessageId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfMessageUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfMessageUuid)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfMessageWorkspaceId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfMessageServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfMessageServerId)
          }
          val _tmpMessage_1: String
          _tmpMessage_1 = _stmt.getText(_columnIndexOfMessageMessage)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfMessagePhone)
          val _tmpReceivedAt: Long
          _tmpReceivedAt = _stmt.getLong(_columnIndexOfMessageReceivedAt)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfMessageContactId)
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfMessagePendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfMessagePendingAction)
          }
          val _tmpSeen: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfMessageSeen)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfMessageSeen).toInt()
          }
          // Reverses the three-state encoding used on insert: NULL becomes null, 0 becomes false,
          // and any other integer becomes true.
          _tmpSeen = _tmp?.let { it != 0 }
          val _tmpAttrNotShow: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMessageAttrNotShow).toInt()
          _tmpAttrNotShow = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfMessageCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfMessageUpdatedAt)
          _tmpMessage =
              BusinessCardMessageDTO(_tmpId,_tmpUuid,_tmpWorkspaceId,_tmpServerId,_tmpMessage_1,_tmpPhone,_tmpReceivedAt,_tmpContactId,_tmpSeen,_tmpAttrNotShow,_tmpPendingAction,_tmpCreatedAt,_tmpUpdatedAt)
          val _tmpContact: ExtendedContact
          val _key: String
          _key = _stmt.getText(_columnIndexOfMessageContactId)
          // Every message needs a contact. If a message's `contact_id` has no row in
          // `ExtendedContactLocalDTO`, the map value is still null and `checkNotNull` throws
          // IllegalStateException. That makes the stream emit an error instead of the list.
          _tmpContact = checkNotNull(_collectionContact[_key]) {
            "Relationship item 'contact' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'message_contact_id' and entityColumn named 'uuid'."
          }
          _item = BusinessCardMessageWithContact(_tmpMessage, _tmpContact)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot list of a workspace's messages whose `pending_action` is set to any value, oldest
   * first by `received_at`. Rows marked 'remove' are included here, unlike in the other readers.
   */
  public override fun getBusinessCardMessages(workspaceId: String):
      Single<List<BusinessCardMessageDTO>> {
    val _sql: String =
        "SELECT * FROM business_card_message WHERE pending_action IS NOT NULL AND workspace_id = ? ORDER BY received_at ASC"
    // `createSingle` arguments: read-only true, in-transaction false. The list may be empty, but
    // the Single itself still succeeds with it.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // These queries use `SELECT *`, so column positions come from name lookups.
        // `getColumnIndexOrThrow` fails fast if the table lacks one of the thirteen expected
        // columns.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfReceivedAt: Int = getColumnIndexOrThrow(_stmt, "received_at")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contact_id")
        val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
        val _columnIndexOfAttrNotShow: Int = getColumnIndexOrThrow(_stmt, "attr_not_show")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<BusinessCardMessageDTO> = mutableListOf<BusinessCardMessageDTO>()
        // Plain single pass with no relation loading. Each row maps straight to a
        // `BusinessCardMessageDTO` using the same null and Boolean rules as the join readers.
        while (_stmt.step()) {
          val _item: BusinessCardMessageDTO
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpReceivedAt: Long
          _tmpReceivedAt = _stmt.getLong(_columnIndexOfReceivedAt)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfContactId)
          val _tmpSeen: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSeen)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSeen).toInt()
          }
          _tmpSeen = _tmp?.let { it != 0 }
          val _tmpAttrNotShow: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAttrNotShow).toInt()
          _tmpAttrNotShow = _tmp_1 != 0
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              BusinessCardMessageDTO(_tmpId,_tmpUuid,_tmpWorkspaceId,_tmpServerId,_tmpMessage,_tmpPhone,_tmpReceivedAt,_tmpContactId,_tmpSeen,_tmpAttrNotShow,_tmpPendingAction,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Newest messages for one contact, skipping soft-removed rows, capped at `limit` rows.
   */
  public override fun getLatestMessages(contactId: String, limit: Int): Single<List<BusinessCardMessageDTO>> {
    // `contact_id == ?` is SQLite's equality. `pending_action IS NULL OR != 'remove'` is needed
    // because a plain `!= 'remove'` would also drop rows whose action is NULL.
    val _sql: String =
        "SELECT * FROM business_card_message WHERE contact_id == ? AND (pending_action IS NULL OR pending_action != 'remove') ORDER BY received_at DESC LIMIT ?"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        _argIndex++
        _argIndex = 2
        // `limit` is bound as parameter 2. In SQLite a negative LIMIT means no upper bound, so
        // `-1` returns all matching rows and `0` returns none.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfReceivedAt: Int = getColumnIndexOrThrow(_stmt, "received_at")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contact_id")
        val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
        val _columnIndexOfAttrNotShow: Int = getColumnIndexOrThrow(_stmt, "attr_not_show")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<BusinessCardMessageDTO> = mutableListOf<BusinessCardMessageDTO>()
        while (_stmt.step()) {
          val _item: BusinessCardMessageDTO
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpReceivedAt: Long
          _tmpReceivedAt = _stmt.getLong(_columnIndexOfReceivedAt)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfContactId)
          val _tmpSeen: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSeen)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSeen).toInt()
          }
          _tmpSeen = _tmp?.let { it != 0 }
          val _tmpAttrNotShow: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAttrNotShow).toInt()
          _tmpAttrNotShow = _tmp_1 != 0
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item =
              BusinessCardMessageDTO(_tmpId,_tmpUuid,_tmpWorkspaceId,_tmpServerId,_tmpMessage,_tmpPhone,_tmpReceivedAt,_tmpContactId,_tmpSeen,_tmpAttrNotShow,_tmpPendingAction,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one message by `uuid`, ignoring rows marked 'remove'. The Maybe succeeds with the DTO
   * when a row exists and completes empty when none does.
   */
  public override fun getMessage(messageId: String): Maybe<BusinessCardMessageDTO> {
    val _sql: String =
        "SELECT * FROM business_card_message WHERE uuid =? AND (pending_action is null or pending_action != 'remove') LIMIT 1"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, messageId)
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfReceivedAt: Int = getColumnIndexOrThrow(_stmt, "received_at")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contact_id")
        val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
        val _columnIndexOfAttrNotShow: Int = getColumnIndexOrThrow(_stmt, "attr_not_show")
        val _columnIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // Holds either the single row read below or null. `LIMIT 1` together with `if (step())`
        // means at most one row is ever read.
        val _result: BusinessCardMessageDTO?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpReceivedAt: Long
          _tmpReceivedAt = _stmt.getLong(_columnIndexOfReceivedAt)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfContactId)
          val _tmpSeen: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSeen)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSeen).toInt()
          }
          _tmpSeen = _tmp?.let { it != 0 }
          val _tmpAttrNotShow: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAttrNotShow).toInt()
          _tmpAttrNotShow = _tmp_1 != 0
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result =
              BusinessCardMessageDTO(_tmpId,_tmpUuid,_tmpWorkspaceId,_tmpServerId,_tmpMessage,_tmpPhone,_tmpReceivedAt,_tmpContactId,_tmpSeen,_tmpAttrNotShow,_tmpPendingAction,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          // No matching row leaves the result null, which the Maybe wrapper reports as completion
          // without a value.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One page of a workspace's not-removed messages, newest first, limited to messages whose joined
   * contact has `attr_not_show` equal to `notShow`. `offset` and `limit` work as usual: offset 20
   * with limit 10 returns rows 21 to 30 of that ordering.
   */
  public override fun getWorkspaceMessagesPage(
    workspaceId: String,
    offset: Int,
    limit: Int,
    notShow: Boolean,
  ): Single<List<BusinessCardMessageWithContact>> {
    // The filter compares the joined contact's `attr_not_show`, not the message's own column of
    // that name. With the LEFT JOIN, a message with no `contact` row has NULL there, and `NULL =
    // ?` is never true, so such messages never appear in this page.
    val _sql: String =
        "\n        \n                    SELECT\n                          \n    business_card_message.id as message_id,\n    business_card_message.uuid as message_uuid,\n    business_card_message.workspace_id as message_workspace_id,\n    business_card_message.server_id as message_server_id,\n    business_card_message.message as message_message,\n    business_card_message.phone as message_phone,\n    business_card_message.received_at as message_received_at,\n    business_card_message.contact_id as message_contact_id,\n    business_card_message.pending_action as message_pending_action,\n    business_card_message.seen as message_seen,\n    business_card_message.attr_not_show as message_attr_not_show,\n    business_card_message.created_at as message_created_at,\n    business_card_message.updated_at as message_updated_at,\n\n    contact.uuid AS contact_uuid,\n    contact.job_title AS contact_job_title,\n    contact.name AS contact_name,\n    contact.thumbnail AS contact_thumbnail,\n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.suggestion_job_title AS contact_suggestion_job_title_name,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show\n    \n                    FROM\n                          business_card_message\n                          LEFT JOIN contact ON contact.uuid = business_card_message.contact_id\n\n        WHERE\n            (message_pending_action is null or message_pending_action != 'remove') AND contact_attr_not_show = ? AND message_workspace_id = ?\n        ORDER BY message_received_at  DESC LIMIT ? OFFSET ?\n    "
    // Read-only false and in-transaction true: the query and the relation fetches that follow run
    // inside one transaction, so they see the same snapshot of the tables.
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // `notShow` becomes 1 or 0 to match the integer encoding of Booleans in the contact table.
        val _tmp: Int = if (notShow) 1 else 0
        // Parameter 1 fills `contact_attr_not_show = ?`, the first placeholder in the SQL text.
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex++
        _argIndex = 2
        // Bind positions follow placeholder order in the SQL, not the method's parameter order:
        // workspace is 2, limit is 3 and offset is 4, even though `offset` comes before `limit` in
        // the signature.
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex++
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex++
        _argIndex = 4
        // OFFSET is the last placeholder. An offset past the end of the filtered rows gives an
        // empty list, and then the relation fetch returns early because the key map is empty.
        _stmt.bindLong(_argIndex, offset.toLong())
        // Same fixed positions 0 to 12 as in the observable query, because the SELECT list is
        // identical.
        val _columnIndexOfMessageId: Int = 0
        val _columnIndexOfMessageUuid: Int = 1
        val _columnIndexOfMessageWorkspaceId: Int = 2
        val _columnIndexOfMessageServerId: Int = 3
        val _columnIndexOfMessageMessage: Int = 4
        val _columnIndexOfMessagePhone: Int = 5
        val _columnIndexOfMessageReceivedAt: Int = 6
        val _columnIndexOfMessageContactId: Int = 7
        val _columnIndexOfMessagePendingAction: Int = 8
        val _columnIndexOfMessageSeen: Int = 9
        val _columnIndexOfMessageAttrNotShow: Int = 10
        val _columnIndexOfMessageCreatedAt: Int = 11
        val _columnIndexOfMessageUpdatedAt: Int = 12
        val _collectionContact: ArrayMap<String, ExtendedContact?> = ArrayMap<String, ExtendedContact?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfMessageContactId)
          _collectionContact.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipExtendedContactAsaiCallsCommonDataContactsLocalExtendedContactLocalDTOAsaiCallsCommonDataContactsLocalContactDTOAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTO(_connection,
            _collectionContact)
        val _result: MutableList<BusinessCardMessageWithContact> = mutableListOf<BusinessCardMessageWithContact>()
        while (_stmt.step()) {
          val _item: BusinessCardMessageWithContact
          val _tmpMessage: BusinessCardMessageDTO?
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfMessageId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfMessageUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfMessageUuid)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfMessageWorkspaceId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfMessageServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfMessageServerId)
          }
          val _tmpMessage_1: String
          _tmpMessage_1 = _stmt.getText(_columnIndexOfMessageMessage)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfMessagePhone)
          val _tmpReceivedAt: Long
          _tmpReceivedAt = _stmt.getLong(_columnIndexOfMessageReceivedAt)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfMessageContactId)
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfMessagePendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfMessagePendingAction)
          }
          val _tmpSeen: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfMessageSeen)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfMessageSeen).toInt()
          }
          _tmpSeen = _tmp_1?.let { it != 0 }
          val _tmpAttrNotShow: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMessageAttrNotShow).toInt()
          _tmpAttrNotShow = _tmp_2 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfMessageCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfMessageUpdatedAt)
          _tmpMessage =
              BusinessCardMessageDTO(_tmpId,_tmpUuid,_tmpWorkspaceId,_tmpServerId,_tmpMessage_1,_tmpPhone,_tmpReceivedAt,_tmpContactId,_tmpSeen,_tmpAttrNotShow,_tmpPendingAction,_tmpCreatedAt,_tmpUpdatedAt)
          val _tmpContact: ExtendedContact
          val _key: String
          _key = _stmt.getText(_columnIndexOfMessageContactId)
          _tmpContact = checkNotNull(_collectionContact[_key]) {
            "Relationship item 'contact' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'message_contact_id' and entityColumn named 'uuid'."
          }
          _item = BusinessCardMessageWithContact(_tmpMessage, _tmpContact)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not-removed messages of one workspace with `received_at` in a closed range, newest first,
   * paged by `limit` and `offset`. Unlike the page query there is no contact visibility filter
   * here.
   */
  public override fun getWorkspaceMessagesInRange(
    workspaceId: String,
    offset: Int,
    startDate: Int,
    endDate: Int,
    limit: Int,
  ): Single<List<BusinessCardMessageWithContact>> {
    // Both bounds are inclusive. With `startDate = 100` and `endDate = 200`, messages received at
    // exactly 100 or 200 are returned. The bounds are Int parameters and are compared with the
    // Long `received_at` values.
    val _sql: String =
        "\n        \n                    SELECT\n                          \n    business_card_message.id as message_id,\n    business_card_message.uuid as message_uuid,\n    business_card_message.workspace_id as message_workspace_id,\n    business_card_message.server_id as message_server_id,\n    business_card_message.message as message_message,\n    business_card_message.phone as message_phone,\n    business_card_message.received_at as message_received_at,\n    business_card_message.contact_id as message_contact_id,\n    business_card_message.pending_action as message_pending_action,\n    business_card_message.seen as message_seen,\n    business_card_message.attr_not_show as message_attr_not_show,\n    business_card_message.created_at as message_created_at,\n    business_card_message.updated_at as message_updated_at,\n\n    contact.uuid AS contact_uuid,\n    contact.job_title AS contact_job_title,\n    contact.name AS contact_name,\n    contact.thumbnail AS contact_thumbnail,\n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.suggestion_job_title AS contact_suggestion_job_title_name,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show\n    \n                    FROM\n                          business_card_message\n                          LEFT JOIN contact ON contact.uuid = business_card_message.contact_id\n\n        WHERE \n            message_received_at >= ? AND \n            message_received_at <= ? AND \n            (message_pending_action is null or message_pending_action != 'remove') AND \n            message_workspace_id = ?\n        ORDER BY message_received_at DESC LIMIT ? OFFSET ?\n    "
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters 1 and 2 are the range bounds, widened from Int to Long.
        _stmt.bindLong(_argIndex, startDate.toLong())
        _argIndex++
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate.toLong())
        _argIndex++
        _argIndex = 3
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex++
        _argIndex = 4
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex++
        _argIndex = 5
        _stmt.bindLong(_argIndex, offset.toLong())
        // Positions 0 to 12 map to the thirteen message columns, as in the other join queries.
        val _columnIndexOfMessageId: Int = 0
        val _columnIndexOfMessageUuid: Int = 1
        val _columnIndexOfMessageWorkspaceId: Int = 2
        val _columnIndexOfMessageServerId: Int = 3
        val _columnIndexOfMessageMessage: Int = 4
        val _columnIndexOfMessagePhone: Int = 5
        val _columnIndexOfMessageReceivedAt: Int = 6
        val _columnIndexOfMessageContactId: Int = 7
        val _columnIndexOfMessagePendingAction: Int = 8
        val _columnIndexOfMessageSeen: Int = 9
        val _columnIndexOfMessageAttrNotShow: Int = 10
        val _columnIndexOfMessageCreatedAt: Int = 11
        val _columnIndexOfMessageUpdatedAt: Int = 12
        val _collectionContact: ArrayMap<String, ExtendedContact?> = ArrayMap<String, ExtendedContact?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfMessageContactId)
          _collectionContact.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipExtendedContactAsaiCallsCommonDataContactsLocalExtendedContactLocalDTOAsaiCallsCommonDataContactsLocalContactDTOAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTO(_connection,
            _collectionContact)
        val _result: MutableList<BusinessCardMessageWithContact> = mutableListOf<BusinessCardMessageWithContact>()
        while (_stmt.step()) {
          val _item: BusinessCardMessageWithContact
          val _tmpMessage: BusinessCardMessageDTO?
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfMessageId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfMessageUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfMessageUuid)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfMessageWorkspaceId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfMessageServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfMessageServerId)
          }
          val _tmpMessage_1: String
          _tmpMessage_1 = _stmt.getText(_columnIndexOfMessageMessage)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfMessagePhone)
          val _tmpReceivedAt: Long
          _tmpReceivedAt = _stmt.getLong(_columnIndexOfMessageReceivedAt)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfMessageContactId)
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfMessagePendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfMessagePendingAction)
          }
          val _tmpSeen: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfMessageSeen)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfMessageSeen).toInt()
          }
          _tmpSeen = _tmp?.let { it != 0 }
          val _tmpAttrNotShow: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMessageAttrNotShow).toInt()
          _tmpAttrNotShow = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfMessageCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfMessageUpdatedAt)
          _tmpMessage =
              BusinessCardMessageDTO(_tmpId,_tmpUuid,_tmpWorkspaceId,_tmpServerId,_tmpMessage_1,_tmpPhone,_tmpReceivedAt,_tmpContactId,_tmpSeen,_tmpAttrNotShow,_tmpPendingAction,_tmpCreatedAt,_tmpUpdatedAt)
          val _tmpContact: ExtendedContact
          val _key: String
          _key = _stmt.getText(_columnIndexOfMessageContactId)
          _tmpContact = checkNotNull(_collectionContact[_key]) {
            "Relationship item 'contact' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'message_contact_id' and entityColumn named 'uuid'."
          }
          _item = BusinessCardMessageWithContact(_tmpMessage, _tmpContact)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getWorkspaceMessagesInRangeFiltered(
    workspaceId: String,
    offset: Int,
    startDate: Int,
    endDate: Int,
    limit: Int,
    notShow: Boolean,
  ): Single<List<BusinessCardMessageWithContact>> {
    val _sql: String =
        "\n        \n                    SELECT\n                          \n    business_card_message.id as message_id,\n    business_card_message.uuid as message_uuid,\n    business_card_message.workspace_id as message_workspace_id,\n    business_card_message.server_id as message_server_id,\n    business_card_message.message as message_message,\n    business_card_message.phone as message_phone,\n    business_card_message.received_at as message_received_at,\n    business_card_message.contact_id as message_contact_id,\n    business_card_message.pending_action as message_pending_action,\n    business_card_message.seen as message_seen,\n    business_card_message.attr_not_show as message_attr_not_show,\n    business_card_message.created_at as message_created_at,\n    business_card_message.updated_at as message_updated_at,\n\n    contact.uuid AS contact_uuid,\n    contact.job_title AS contact_job_title,\n    contact.name AS contact_name,\n    contact.thumbnail AS contact_thumbnail,\n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.suggestion_job_title AS contact_suggestion_job_title_name,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show\n    \n                    FROM\n                          business_card_message\n                          LEFT JOIN contact ON contact.uuid = business_card_message.contact_id\n\n        WHERE \n            message_received_at >= ? AND \n            message_received_at <= ? AND \n            (message_pending_action is null or message_pending_action != 'remove') AND contact_attr_not_show = ? AND message_workspace_id = ?\n        ORDER BY message_received_at DESC LIMIT ? OFFSET ?\n    "
    // Combines the inclusive date range with the contact `attr_not_show` filter. Order: start,
    // end, notShow, workspace, limit, offset. As with the page query, messages whose contact row
    // is missing from `contact` never match.
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate.toLong())
        _argIndex++
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate.toLong())
        _argIndex++
        _argIndex = 3
        // `notShow` goes into parameter 3, between the date bounds and the workspace id, matching
        // its place in the WHERE clause.
        val _tmp: Int = if (notShow) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex++
        _argIndex = 4
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex++
        _argIndex = 5
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex++
        _argIndex = 6
        _stmt.bindLong(_argIndex, offset.toLong())
        // Same thirteen fixed positions. The extra filter changes only the WHERE clause, not the
        // SELECT list.
        val _columnIndexOfMessageId: Int = 0
        val _columnIndexOfMessageUuid: Int = 1
        val _columnIndexOfMessageWorkspaceId: Int = 2
        val _columnIndexOfMessageServerId: Int = 3
        val _columnIndexOfMessageMessage: Int = 4
        val _columnIndexOfMessagePhone: Int = 5
        val _columnIndexOfMessageReceivedAt: Int = 6
        val _columnIndexOfMessageContactId: Int = 7
        val _columnIndexOfMessagePendingAction: Int = 8
        val _columnIndexOfMessageSeen: Int = 9
        val _columnIndexOfMessageAttrNotShow: Int = 10
        val _columnIndexOfMessageCreatedAt: Int = 11
        val _columnIndexOfMessageUpdatedAt: Int = 12
        val _collectionContact: ArrayMap<String, ExtendedContact?> = ArrayMap<String, ExtendedContact?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfMessageContactId)
          _collectionContact.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipExtendedContactAsaiCallsCommonDataContactsLocalExtendedContactLocalDTOAsaiCallsCommonDataContactsLocalContactDTOAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTO(_connection,
            _collectionContact)
        val _result: MutableList<BusinessCardMessageWithContact> = mutableListOf<BusinessCardMessageWithContact>()
        while (_stmt.step()) {
          val _item: BusinessCardMessageWithContact
          val _tmpMessage: BusinessCardMessageDTO?
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfMessageId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfMessageUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfMessageUuid)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfMessageWorkspaceId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfMessageServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfMessageServerId)
          }
          val _tmpMessage_1: String
          _tmpMessage_1 = _stmt.getText(_columnIndexOfMessageMessage)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfMessagePhone)
          val _tmpReceivedAt: Long
          _tmpReceivedAt = _stmt.getLong(_columnIndexOfMessageReceivedAt)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfMessageContactId)
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfMessagePendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfMessagePendingAction)
          }
          val _tmpSeen: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfMessageSeen)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfMessageSeen).toInt()
          }
          _tmpSeen = _tmp_1?.let { it != 0 }
          val _tmpAttrNotShow: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMessageAttrNotShow).toInt()
          _tmpAttrNotShow = _tmp_2 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfMessageCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfMessageUpdatedAt)
          _tmpMessage =
              BusinessCardMessageDTO(_tmpId,_tmpUuid,_tmpWorkspaceId,_tmpServerId,_tmpMessage_1,_tmpPhone,_tmpReceivedAt,_tmpContactId,_tmpSeen,_tmpAttrNotShow,_tmpPendingAction,_tmpCreatedAt,_tmpUpdatedAt)
          val _tmpContact: ExtendedContact
          val _key: String
          _key = _stmt.getText(_columnIndexOfMessageContactId)
          _tmpContact = checkNotNull(_collectionContact[_key]) {
            "Relationship item 'contact' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'message_contact_id' and entityColumn named 'uuid'."
          }
          _item = BusinessCardMessageWithContact(_tmpMessage, _tmpContact)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not-removed messages of a workspace, newest first, paged by `limit` and `offset`, with no
   * visibility or date filter. Bind order is workspace, limit, offset.
   */
  public override fun getWorkspaceMessagesSlice(
    workspaceId: String,
    offset: Int,
    limit: Int,
  ): Single<List<BusinessCardMessageWithContact>> {
    val _sql: String =
        "\n        \n                    SELECT\n                          \n    business_card_message.id as message_id,\n    business_card_message.uuid as message_uuid,\n    business_card_message.workspace_id as message_workspace_id,\n    business_card_message.server_id as message_server_id,\n    business_card_message.message as message_message,\n    business_card_message.phone as message_phone,\n    business_card_message.received_at as message_received_at,\n    business_card_message.contact_id as message_contact_id,\n    business_card_message.pending_action as message_pending_action,\n    business_card_message.seen as message_seen,\n    business_card_message.attr_not_show as message_attr_not_show,\n    business_card_message.created_at as message_created_at,\n    business_card_message.updated_at as message_updated_at,\n\n    contact.uuid AS contact_uuid,\n    contact.job_title AS contact_job_title,\n    contact.name AS contact_name,\n    contact.thumbnail AS contact_thumbnail,\n    contact.big_spammer AS contact_big_spammer,\n    contact.spam AS contact_spam,\n    contact.suggestion_name AS contact_suggestion_name,\n    contact.suggestion_job_title AS contact_suggestion_job_title_name,\n    contact.attrs_spammer AS contact_attrs_spammer,\n    contact.attr_not_show AS contact_attr_not_show\n    \n                    FROM\n                          business_card_message\n                          LEFT JOIN contact ON contact.uuid = business_card_message.contact_id\n\n        WHERE\n            (message_pending_action is null or message_pending_action != 'remove') AND message_workspace_id = ?\n        ORDER BY message_received_at  DESC LIMIT ? OFFSET ?\n    "
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, workspaceId)
        _argIndex++
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex++
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        // Fixed positions 0 to 12 again. The contact columns after them are selected but not read.
        val _columnIndexOfMessageId: Int = 0
        val _columnIndexOfMessageUuid: Int = 1
        val _columnIndexOfMessageWorkspaceId: Int = 2
        val _columnIndexOfMessageServerId: Int = 3
        val _columnIndexOfMessageMessage: Int = 4
        val _columnIndexOfMessagePhone: Int = 5
        val _columnIndexOfMessageReceivedAt: Int = 6
        val _columnIndexOfMessageContactId: Int = 7
        val _columnIndexOfMessagePendingAction: Int = 8
        val _columnIndexOfMessageSeen: Int = 9
        val _columnIndexOfMessageAttrNotShow: Int = 10
        val _columnIndexOfMessageCreatedAt: Int = 11
        val _columnIndexOfMessageUpdatedAt: Int = 12
        val _collectionContact: ArrayMap<String, ExtendedContact?> = ArrayMap<String, ExtendedContact?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfMessageContactId)
          _collectionContact.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipExtendedContactAsaiCallsCommonDataContactsLocalExtendedContactLocalDTOAsaiCallsCommonDataContactsLocalContactDTOAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTO(_connection,
            _collectionContact)
        val _result: MutableList<BusinessCardMessageWithContact> = mutableListOf<BusinessCardMessageWithContact>()
        while (_stmt.step()) {
          val _item: BusinessCardMessageWithContact
          val _tmpMessage: BusinessCardMessageDTO?
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfMessageId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfMessageUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfMessageUuid)
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfMessageWorkspaceId)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfMessageServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfMessageServerId)
          }
          val _tmpMessage_1: String
          _tmpMessage_1 = _stmt.getText(_columnIndexOfMessageMessage)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfMessagePhone)
          val _tmpReceivedAt: Long
          _tmpReceivedAt = _stmt.getLong(_columnIndexOfMessageReceivedAt)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfMessageContactId)
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfMessagePendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfMessagePendingAction)
          }
          val _tmpSeen: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfMessageSeen)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfMessageSeen).toInt()
          }
          _tmpSeen = _tmp?.let { it != 0 }
          val _tmpAttrNotShow: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMessageAttrNotShow).toInt()
          _tmpAttrNotShow = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfMessageCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfMessageUpdatedAt)
          _tmpMessage =
              BusinessCardMessageDTO(_tmpId,_tmpUuid,_tmpWorkspaceId,_tmpServerId,_tmpMessage_1,_tmpPhone,_tmpReceivedAt,_tmpContactId,_tmpSeen,_tmpAttrNotShow,_tmpPendingAction,_tmpCreatedAt,_tmpUpdatedAt)
          val _tmpContact: ExtendedContact
          val _key: String
          _key = _stmt.getText(_columnIndexOfMessageContactId)
          _tmpContact = checkNotNull(_collectionContact[_key]) {
            "Relationship item 'contact' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'message_contact_id' and entityColumn named 'uuid'."
          }
          _item = BusinessCardMessageWithContact(_tmpMessage, _tmpContact)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard delete of one message by `uuid`. The row is removed at once, with no 'remove' mark left
   * for later syncing, unlike `deleteMessage`.
   */
  public override fun removeMessage(messageId: String): Completable {
    val _sql: String = "DELETE FROM business_card_message WHERE uuid = ?"
    // `createCompletable` with read-only false and in-transaction true. The statement runs when
    // the Completable is subscribed, not when this method returns. An unknown uuid deletes nothing
    // and still completes normally.
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, messageId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking removal of every row in the table, in a write transaction. It ignores workspace,
   * pending state and contact.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM business_card_message"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A DELETE gives no result rows, so one `step()` runs it to the end.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Hard delete of all of one contact's messages. Compare `deleteContactMessages`, which only
   * marks them 'remove', and `clearContactHistory`, which only sets `attr_not_show`.
   */
  public override fun removeContactMessages(contactId: String): Completable {
    val _sql: String = "DELETE FROM business_card_message WHERE contact_id == ?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same unconditional `DELETE FROM business_card_message` as `deleteAll`, but as a
   * Completable. Every message goes, not only rows with a pending action.
   */
  public override fun clearPendingMessages(): Completable {
    val _sql: String = "DELETE FROM business_card_message"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the `seen` flag of one message by `uuid` to 1 or 0. This never writes NULL, so after this
   * call the row is either hidden by or kept in the unread stream's `seen = 0` test.
   */
  public override fun setMessageSeen(messageId: String, seen: Boolean): Completable {
    val _sql: String = "UPDATE business_card_message SET seen = ? WHERE uuid == ?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      // The Boolean is encoded before the `try`. Only binding and stepping sit inside it, and the
      // `finally` closes the statement either way.
      val _tmp: Int = if (seen) 1 else 0
      try {
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex++
        _argIndex = 2
        _stmt.bindText(_argIndex, messageId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same encoding as `setMessageSeen`, applied to every message of one contact in a single UPDATE.
   */
  public override fun markContactSeen(contactId: String, seen: Boolean): Completable {
    val _sql: String = "UPDATE business_card_message SET seen = ? WHERE contact_id == ?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      val _tmp: Int = if (seen) 1 else 0
      try {
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex++
        _argIndex = 2
        _stmt.bindText(_argIndex, contactId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the message's own `attr_not_show` to 1 for every row of the contact. The paged filters
   * above test the joined contact's `attr_not_show` instead, so this column does not affect which
   * rows they return.
   */
  public override fun clearContactHistory(contactId: String): Completable {
    val _sql: String = "UPDATE business_card_message SET attr_not_show = 1 WHERE contact_id == ?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Records the server id for a local message and clears `pending_action` in the same statement.
   * After this call the row no longer appears in `getBusinessCardMessages`, which selects only
   * rows with a pending action.
   */
  public override fun updateServerId(messageId: String, serverId: String): Completable {
    val _sql: String =
        "UPDATE business_card_message SET server_id = ?, pending_action = NULL WHERE uuid = ?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // `serverId` is declared non-null, so this takes the `bindText` branch for any value the
        // Kotlin type allows.
        if (serverId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, serverId)
        }
        _argIndex++
        _argIndex = 2
        // Parameter 2 matches the local `uuid`, not the server id, so the row is found even when
        // its server id is not yet known.
        _stmt.bindText(_argIndex, messageId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Soft delete: marks one message 'remove' without removing the row. The readers that test
   * `pending_action != 'remove'` stop returning it, while `getBusinessCardMessages` still returns
   * it because the action is not NULL.
   */
  public override fun deleteMessage(messageId: String): Completable {
    val _sql: String =
        "UPDATE business_card_message SET pending_action = 'remove' WHERE uuid == ?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, messageId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Bulk version of `deleteMessage`. The SQL text is built per call, because the number of
   * placeholders must equal the number of uuids.
   */
  public override fun deleteMessagesByUuids(uuids: List<String>): Completable {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE business_card_message SET pending_action = 'remove' WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    // Appends one `?` per element, separated by commas. For three uuids the statement ends with
    // `uuid IN (?,?,?)`.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the uuids at positions 1, 2, 3 and so on, in list order, one for each placeholder
        // appended above. Duplicate uuids just bind the same text twice, which matches the same
        // row.
        for (_item: String in uuids) {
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
   * Sets the message `attr_not_show` to 1 for every message of the listed contacts in one UPDATE.
   * Despite the name, no rows are deleted.
   */
  public override fun deleteContactsMessages(contactIds: List<String>): Completable {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE business_card_message SET attr_not_show = 1 WHERE contact_id IN (")
    val _inputSize: Int = contactIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // One text bind per contact id, matching the placeholder count taken from
        // `contactIds.size` when the SQL was built.
        for (_item: String in contactIds) {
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
   * Soft delete of every message of one contact, marking them 'remove' so that the not-removed
   * readers skip them.
   */
  public override fun deleteContactMessages(contactId: String): Completable {
    val _sql: String =
        "UPDATE business_card_message SET pending_action = 'remove' WHERE contact_id == ?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts a contact's messages that are not marked 'remove'. Rows with NULL or any other pending
   * action are counted.
   */
  public override fun countMessagesByContact(contactId: String): Single<Int> {
    val _sql: String =
        "SELECT count(*) FROM business_card_message WHERE contact_id = ? AND (pending_action is null or pending_action != 'remove')"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        _argIndex++
        val _result: Int?
        if (_stmt.step()) {
          // `count(*)` without GROUP BY returns exactly one row, so the branch that reads the
          // value is the one taken. A contact with no messages yields 0, not an empty result.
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
   * Loads contacts for the keys of `_map` from `ExtendedContactLocalDTO` and replaces each null
   * value with an `ExtendedContact` holding its inner `ContactDTO`, numbers, tags, notes, price
   * proposals and optional member. The map is filled in place. Keys with no matching row keep
   * their null value, and the callers' `checkNotNull` then throws for them.
   */
  public fun __fetchRelationshipExtendedContactAsaiCallsCommonDataContactsLocalExtendedContactLocalDTOAsaiCallsCommonDataContactsLocalContactDTOAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTO(connection: SQLiteConnection, `_map`: ArrayMap<String, ExtendedContact?>): Unit {
    val _keySet: Set<String> = `_map`.keys
    // An empty key set would build `IN ()` and prepare a statement for nothing. Returning early
    // leaves the map unchanged.
    if (_keySet.isEmpty()) {
      return
    }
    // 999 is SQLite's traditional cap on bound parameters in one statement. Larger maps are split
    // by `recursiveFetchArrayMap` into chunks, and this method is re-entered for each chunk. For
    // 2,500 keys that means three chunks, each under the cap. `false` marks the values as single
    // objects, not lists.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipExtendedContactAsaiCallsCommonDataContactsLocalExtendedContactLocalDTOAsaiCallsCommonDataContactsLocalContactDTOAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTO(connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The 28 columns are listed in an order the reader below relies on: 0 is `uuid`, and both the
    // child map keys and the DTO fields come from it. 27 is `assigned_to`, which is the member
    // lookup key.
    _stringBuilder.append("SELECT `uuid`,`server_id`,`name`,`suggestion_name`,`job_title`,`suggestion_job_title`,`company`,`suggestion_company`,`thumbnail`,`big_spammer`,`spam`,`geospace_country`,`geospace_region`,`attrs_spammer`,`attr_not_show`,`is_attr_not_sync`,`extended_data`,`need_load_info`,`is_personal`,`is_archived`,`has_meetings`,`pending_action`,`anchor_contact_id`,`workspace_id`,`created_at`,`updated_at`,`first_activity_at`,`assigned_to` FROM `ExtendedContactLocalDTO` WHERE `uuid` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Index of `uuid` by name, used as the key for writing back into `_map`. If the column were
      // missing, `-1` makes the method return with the map untouched.
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "uuid")
      if (_stmtKeyIndex == -1) {
        return
      }
      // One map per child relation. The four list maps are keyed by contact `uuid`, and the member
      // map is keyed by `assigned_to`. They are filled in the first pass and handed to the child
      // fetchers before any contact is built.
      val _tmpRelationMap: ArrayMap<String, MutableList<CollabTagPair>> = ArrayMap<String, MutableList<CollabTagPair>>()
      val _tmpRelationMap_1: ArrayMap<String, MutableList<ContactNumberDTO>> = ArrayMap<String, MutableList<ContactNumberDTO>>()
      val _tmpRelationMap_2: ArrayMap<String, MutableList<ContactNoteDTO>> = ArrayMap<String, MutableList<ContactNoteDTO>>()
      val _tmpRelationMap_3: ArrayMap<String, MutableList<PriceProposalDTO>> = ArrayMap<String, MutableList<PriceProposalDTO>>()
      val _tmpRelationMap_4: ArrayMap<String, TeamMemberDTO?> = ArrayMap<String, TeamMemberDTO?>()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        // For each contact row, an empty list is put under its uuid in each of the four list maps.
        // This is required: the second pass uses `getValue`, which throws on a missing key.
        // Pre-seeding makes a contact with no numbers, tags, notes or proposals get empty lists
        // instead.
        if (!_tmpRelationMap.containsKey(_tmpKey)) {
          _tmpRelationMap.put(_tmpKey, mutableListOf<CollabTagPair>())
        }
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(0)
        if (!_tmpRelationMap_1.containsKey(_tmpKey_1)) {
          _tmpRelationMap_1.put(_tmpKey_1, mutableListOf<ContactNumberDTO>())
        }
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(0)
        if (!_tmpRelationMap_2.containsKey(_tmpKey_2)) {
          _tmpRelationMap_2.put(_tmpKey_2, mutableListOf<ContactNoteDTO>())
        }
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(0)
        if (!_tmpRelationMap_3.containsKey(_tmpKey_3)) {
          _tmpRelationMap_3.put(_tmpKey_3, mutableListOf<PriceProposalDTO>())
        }
        // Column 27 is nullable. Only contacts that are assigned add a key to the member map, so
        // unassigned contacts cause no member lookup.
        val _tmpKey_4: String?
        if (_stmt.isNull(27)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getText(27)
        }
        if (_tmpKey_4 != null) {
          _tmpRelationMap_4.put(_tmpKey_4, null)
        }
      }
      // Rewinds for the second pass. The bound uuids stay in place, so the same contact rows come
      // back in the same order.
      _stmt.reset()
      // The five child fetches run one after another on the same connection. Each fills its own
      // map and none depends on another's results, so their order does not matter. All must finish
      // before the second pass reads the maps.
      __fetchRelationshipcontactNumberAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsCommonDataContactsLocalContactDTO(connection,
          _tmpRelationMap_1)
      __fetchRelationshipCollabTagAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsCommonDataContactsLocalContactDTO(connection,
          _tmpRelationMap)
      __fetchRelationshipcontactNoteAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsCommonDataContactsLocalContactDTO(connection,
          _tmpRelationMap_2)
      __fetchRelationshipPriceProposalAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTOAsaiCallsCommonDataContactsLocalExtendedContactLocalDTO(connection,
          _tmpRelationMap_3)
      __fetchRelationshipMemberAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataContactsLocalExtendedContactLocalDTO(connection,
          _tmpRelationMap_4)
      // Second pass: builds one `ExtendedContact` per row from the 28 columns plus the child maps
      // filled above.
      while (_stmt.step()) {
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_stmtKeyIndex)
        // Only rows whose uuid is a requested key are written back. The map is the output, so
        // extra rows could not be delivered anyway.
        if (_map.containsKey(_tmpKey_5)) {
          val _item_1: ExtendedContact
          val _tmpInner: ContactDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpServerId: String?
          if (_stmt.isNull(1)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(1)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          val _tmpSuggestionName: String
          _tmpSuggestionName = _stmt.getText(3)
          val _tmpJobTitle: String
          _tmpJobTitle = _stmt.getText(4)
          val _tmpSuggestionJobTitle: String
          _tmpSuggestionJobTitle = _stmt.getText(5)
          val _tmpCompany: String
          _tmpCompany = _stmt.getText(6)
          val _tmpSuggestionCompany: String
          _tmpSuggestionCompany = _stmt.getText(7)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(8)
          val _tmpBigSpammer: Boolean
          val _tmp: Int
          // SQLite stores these Booleans as integers. Non-nullable flags treat 0 as false and
          // anything else as true. Nullable ones such as columns 13 and 14 keep NULL as null.
          _tmp = _stmt.getLong(9).toInt()
          _tmpBigSpammer = _tmp != 0
          val _tmpSpam: Int
          _tmpSpam = _stmt.getLong(10).toInt()
          val _tmpGeospaceCountry: String?
          if (_stmt.isNull(11)) {
            _tmpGeospaceCountry = null
          } else {
            _tmpGeospaceCountry = _stmt.getText(11)
          }
          val _tmpGeospaceRegion: String?
          if (_stmt.isNull(12)) {
            _tmpGeospaceRegion = null
          } else {
            _tmpGeospaceRegion = _stmt.getText(12)
          }
          val _tmpAttributesSpammer: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(13)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(13).toInt()
          }
          _tmpAttributesSpammer = _tmp_1?.let { it != 0 }
          val _tmpAttrNotShow: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(14)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(14).toInt()
          }
          _tmpAttrNotShow = _tmp_2?.let { it != 0 }
          val _tmpIsAttrNotSync: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(15).toInt()
          _tmpIsAttrNotSync = _tmp_3 != 0
          val _tmpExtendedData: String
          _tmpExtendedData = _stmt.getText(16)
          val _tmpNeedLoadInfo: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(17).toInt()
          _tmpNeedLoadInfo = _tmp_4 != 0
          val _tmpIsPersonal: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(18).toInt()
          _tmpIsPersonal = _tmp_5 != 0
          val _tmpIsArchived: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(19).toInt()
          _tmpIsArchived = _tmp_6 != 0
          val _tmpHasMeetings: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(20).toInt()
          _tmpHasMeetings = _tmp_7 != 0
          val _tmpPendingAction: String?
          if (_stmt.isNull(21)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(21)
          }
          val _tmpAnchorContactId: String?
          if (_stmt.isNull(22)) {
            _tmpAnchorContactId = null
          } else {
            _tmpAnchorContactId = _stmt.getText(22)
          }
          val _tmpWorkspaceId: String?
          if (_stmt.isNull(23)) {
            _tmpWorkspaceId = null
          } else {
            _tmpWorkspaceId = _stmt.getText(23)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(24)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(25)
          val _tmpFirstActivityAt: Long?
          if (_stmt.isNull(26)) {
            _tmpFirstActivityAt = null
          } else {
            _tmpFirstActivityAt = _stmt.getLong(26)
          }
          val _tmpAssignedTo: String?
          if (_stmt.isNull(27)) {
            _tmpAssignedTo = null
          } else {
            _tmpAssignedTo = _stmt.getText(27)
          }
          _tmpInner =
              ContactDTO(_tmpUuid,_tmpServerId,_tmpName,_tmpSuggestionName,_tmpJobTitle,_tmpSuggestionJobTitle,_tmpCompany,_tmpSuggestionCompany,_tmpThumbnail,_tmpBigSpammer,_tmpSpam,_tmpGeospaceCountry,_tmpGeospaceRegion,_tmpAttributesSpammer,_tmpAttrNotShow,_tmpIsAttrNotSync,_tmpExtendedData,_tmpNeedLoadInfo,_tmpIsPersonal,_tmpIsArchived,_tmpHasMeetings,_tmpPendingAction,_tmpAnchorContactId,_tmpWorkspaceId,_tmpCreatedAt,_tmpUpdatedAt,_tmpFirstActivityAt,_tmpAssignedTo)
          val _tmpContactNumbersCollection: MutableList<ContactNumberDTO>
          val _key_1: String
          _key_1 = _stmt.getText(0)
          // `getValue` cannot fail here because the first pass seeded a list under every uuid this
          // statement returns. A contact with three phone rows gets a list of three, and one with
          // none gets an empty list.
          _tmpContactNumbersCollection = _tmpRelationMap_1.getValue(_key_1)
          val _tmpTagsCollection: MutableList<CollabTagPair>
          val _key: String
          _key = _stmt.getText(0)
          _tmpTagsCollection = _tmpRelationMap.getValue(_key)
          val _tmpNotesCollection: MutableList<ContactNoteDTO>
          val _key_2: String
          _key_2 = _stmt.getText(0)
          _tmpNotesCollection = _tmpRelationMap_2.getValue(_key_2)
          val _tmpPriceProposalsCollection: MutableList<PriceProposalDTO>
          val _key_3: String
          _key_3 = _stmt.getText(0)
          _tmpPriceProposalsCollection = _tmpRelationMap_3.getValue(_key_3)
          val _tmpAssignedTo_1: String?
          if (_stmt.isNull(27)) {
            _tmpAssignedTo_1 = null
          } else {
            _tmpAssignedTo_1 = _stmt.getText(27)
          }
          // Unassigned contacts get a null member. An assigned contact whose member uuid has no
          // row in `member` also gets null, because that map entry was never filled.
          val _tmpMember: TeamMemberDTO?
          _tmpMember = if (_tmpAssignedTo_1 != null) {
            _tmpRelationMap_4[_tmpAssignedTo_1]
          } else {
            null
          }
          _item_1 =
              ExtendedContact(_tmpInner,_tmpContactNumbersCollection,_tmpTagsCollection,_tmpNotesCollection,_tmpPriceProposalsCollection,_tmpMember)
          // Replaces the null placeholder for this uuid with the loaded contact. If the same uuid
          // came back on more than one row, the last row would win.
          _map[_tmpKey_5] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each contact uuid's list with its rows from `contact_number`. The lists must already
   * exist in `_map`: rows are appended to them, and a row whose key has no list is skipped.
   */
  public fun __fetchRelationshipcontactNumberAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsCommonDataContactsLocalContactDTO(connection: SQLiteConnection, `_map`: ArrayMap<String, MutableList<ContactNumberDTO>>): Unit {
    val _keySet: Set<String> = `_map`.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Over 999 keys, the map is split into chunks and this method is called on each. `true` tells
    // the helper the values are lists, so the loaded items end up in the caller's lists.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipcontactNumberAsaiCallsCommonDataContactsLocalContactNumberDTOAsaiCallsCommonDataContactsLocalContactDTO(connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_uuid`,`phone` FROM `contact_number` WHERE `contact_uuid` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Position of the foreign key `contact_uuid`, used to choose which list each number row
      // belongs to.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfContactUuid: Int = 0
      val _columnIndexOfPhone: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Each phone row is appended to its owner's list, so one contact can collect any number of
        // entries. The order is whatever order SQLite returns, since the query has no ORDER BY.
        val _tmpRelation: MutableList<ContactNumberDTO>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ContactNumberDTO
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          _item_1 = ContactNumberDTO(_tmpContactUuid,_tmpPhone)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads tag items from `CollabTagLocalDTO` for the given contact uuids and appends each one,
   * paired with its board column, to the owner's list. It uses the same two-pass pattern as the
   * contact loader, one level deeper.
   */
  public fun __fetchRelationshipCollabTagAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsCommonDataContactsLocalContactDTO(connection: SQLiteConnection, `_map`: ArrayMap<String, MutableList<CollabTagPair>>): Unit {
    val _keySet: Set<String> = `_map`.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipCollabTagAsaiCallsExtendedSearchDataContactLocalCollabTagBoardItemLocalDTOAsaiCallsStreamSyncRepositoryStorageTagboardDtoCollabTagBoardColumnLocalDTOAsaiCallsCommonDataContactsLocalContactDTO(connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uuid`,`next_uuid`,`contact_uuid`,`column_uuid`,`created_at`,`updated_at`,`sync_status`,`is_synced` FROM `CollabTagLocalDTO` WHERE `contact_uuid` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _stmtKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
      if (_stmtKeyIndex == -1) {
        return
      }
      // Keyed by `column_uuid`, with null values that the column fetch below fills. Tags in the
      // same column share one key, so each column is loaded once.
      val _tmpRelationMap: ArrayMap<String, CollabTagBoardColumnLocalDTO?> = ArrayMap<String, CollabTagBoardColumnLocalDTO?>()
      while (_stmt.step()) {
        val _tmpKey: String
        // Column 3 is `column_uuid` in the SELECT list. The value is read as non-null text, so
        // every tag row is expected to name a column.
        _tmpKey = _stmt.getText(3)
        _tmpRelationMap.put(_tmpKey, null)
      }
      _stmt.reset()
      // Loads the board columns for every collected `column_uuid` before the tag rows are reread,
      // so each tag can be paired with its column.
      __fetchRelationshipColumnAsaiCallsCommonDataContactsLocalContactTagRelationAsaiCallsCommonDataContactsLocalCollabTagBoardColumnLocalDTO(connection,
          _tmpRelationMap)
      // Second pass over the same tag rows after `reset()`. It builds each
      // `CollabTagBoardItemLocalDTO` and groups the four sync columns 4 to 7 into a
      // `SyncMetadata`.
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_stmtKeyIndex)
        val _tmpRelation: MutableList<CollabTagPair>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: CollabTagPair
          val _tmpPojo: CollabTagBoardItemLocalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpNextUuid: String?
          if (_stmt.isNull(1)) {
            _tmpNextUuid = null
          } else {
            _tmpNextUuid = _stmt.getText(1)
          }
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(2)
          val _tmpBoardUuid: String
          _tmpBoardUuid = _stmt.getText(3)
          val _tmpSyncMetadata: SyncMetadata
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(4)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(5)
          val _tmpSyncStatus: Int
          _tmpSyncStatus = _stmt.getLong(6).toInt()
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(7).toInt()
          _tmpIsSynced = _tmp != 0
          _tmpSyncMetadata =
              SyncMetadata(_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncStatus,_tmpIsSynced)
          _tmpPojo =
              CollabTagBoardItemLocalDTO(_tmpUuid,_tmpNextUuid,_tmpContactUuid,_tmpBoardUuid,_tmpSyncMetadata)
          val _tmpColumn: CollabTagBoardColumnLocalDTO
          val _key: String
          _key = _stmt.getText(3)
          // A tag whose `column_uuid` has no row in `collab_tag_board_column` makes `checkNotNull`
          // throw. That failure propagates up through the contact load to the message query that
          // started it.
          _tmpColumn = checkNotNull(_tmpRelationMap[_key]) {
            "Relationship item 'tag' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'column_uuid' and entityColumn named 'uuid'."
          }
          _item_1 = CollabTagPair(_tmpPojo,_tmpColumn)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends `contact_note` rows to each contact uuid's pre-seeded list. It uses one pass, because
   * notes have no further relations to load.
   */
  public fun __fetchRelationshipcontactNoteAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsCommonDataContactsLocalContactDTO(connection: SQLiteConnection, `_map`: ArrayMap<String, MutableList<ContactNoteDTO>>): Unit {
    val _keySet: Set<String> = `_map`.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipcontactNoteAsaiCallsCommonDataNoteLocalContactNoteDTOAsaiCallsCommonDataContactsLocalContactDTO(connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uuid`,`contact_uuid`,`content`,`created_at`,`updated_at`,`pending_action`,`workspace_id`,`created_by`,`updated_by` FROM `contact_note` WHERE `contact_uuid` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfUuid: Int = 0
      val _columnIndexOfContactUuid: Int = 1
      val _columnIndexOfContent: Int = 2
      val _columnIndexOfCreatedAt: Int = 3
      val _columnIndexOfUpdatedAt: Int = 4
      val _columnIndexOfPendingAction: Int = 5
      val _columnIndexOfWorkspaceId: Int = 6
      val _columnIndexOfCreatedBy: Int = 7
      val _columnIndexOfUpdatedBy: Int = 8
      // Notes are matched by `contact_uuid`. Rows whose key has no list in the map are skipped,
      // and an absent column index has already returned early above.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<ContactNoteDTO>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ContactNoteDTO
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
          _item_1 =
              ContactNoteDTO(_tmpUuid,_tmpContactUuid,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction,_tmpWorkspaceId,_tmpCreatedBy,_tmpUpdatedBy)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads `price_proposal` rows whose `relation_id` is one of the contact uuids and appends them
   * to that contact's list.
   */
  public fun __fetchRelationshipPriceProposalAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTOAsaiCallsCommonDataContactsLocalExtendedContactLocalDTO(connection: SQLiteConnection, `_map`: ArrayMap<String, MutableList<PriceProposalDTO>>): Unit {
    val _keySet: Set<String> = `_map`.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipPriceProposalAsaiCallsPriceProposalDataLocalPriceproposalModelPriceProposalDTOAsaiCallsCommonDataContactsLocalExtendedContactLocalDTO(connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The link is through `relation_id`, not a contact-specific column. Any proposal whose
    // `relation_id` equals a contact uuid is attached, whatever its `relation_type`.
    _stringBuilder.append("SELECT `uuid`,`title`,`number`,`description`,`status`,`created_at`,`updated_at`,`created_by`,`pdf_file`,`pdf_language`,`client`,`attr_not_show`,`discount_type`,`discount_amount`,`workspace_id`,`pending_action`,`relation_id`,`relation_type` FROM `price_proposal` WHERE `relation_id` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "relation_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfUuid: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfNumber: Int = 2
      val _columnIndexOfDescription: Int = 3
      val _columnIndexOfStatus: Int = 4
      val _columnIndexOfCreatedAt: Int = 5
      val _columnIndexOfUpdatedAt: Int = 6
      val _columnIndexOfCreatedBy: Int = 7
      val _columnIndexOfPdfFile: Int = 8
      val _columnIndexOfPdfLanguage: Int = 9
      val _columnIndexOfClient: Int = 10
      val _columnIndexOfAttrNotShow: Int = 11
      val _columnIndexOfDiscountType: Int = 12
      val _columnIndexOfDiscountAmount: Int = 13
      val _columnIndexOfWorkspaceId: Int = 14
      val _columnIndexOfPendingAction: Int = 15
      val _columnIndexOfRelationId: Int = 16
      val _columnIndexOfRelationType: Int = 17
      while (_stmt.step()) {
        // `relation_id` is nullable in this table. A NULL key cannot match any contact, so the row
        // is skipped before the map lookup.
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey == null) {
          continue
        }
        val _tmpRelation: MutableList<PriceProposalDTO>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: PriceProposalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpNumber: Int?
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCreatedBy: String?
          if (_stmt.isNull(_columnIndexOfCreatedBy)) {
            _tmpCreatedBy = null
          } else {
            _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy)
          }
          val _tmpPdfFile: String?
          if (_stmt.isNull(_columnIndexOfPdfFile)) {
            _tmpPdfFile = null
          } else {
            _tmpPdfFile = _stmt.getText(_columnIndexOfPdfFile)
          }
          val _tmpPdfLanguage: String?
          if (_stmt.isNull(_columnIndexOfPdfLanguage)) {
            _tmpPdfLanguage = null
          } else {
            _tmpPdfLanguage = _stmt.getText(_columnIndexOfPdfLanguage)
          }
          val _tmpClient: String?
          if (_stmt.isNull(_columnIndexOfClient)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(_columnIndexOfClient)
          }
          val _tmpAttrNotShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAttrNotShow).toInt()
          _tmpAttrNotShow = _tmp != 0
          val _tmpDiscountType: String?
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmpDiscountType = null
          } else {
            _tmpDiscountType = _stmt.getText(_columnIndexOfDiscountType)
          }
          val _tmpDiscountAmount: Float?
          if (_stmt.isNull(_columnIndexOfDiscountAmount)) {
            _tmpDiscountAmount = null
          } else {
            // The stored REAL is read as Double and narrowed to the DTO's Float, so very precise
            // amounts lose digits beyond Float precision.
            _tmpDiscountAmount = _stmt.getDouble(_columnIndexOfDiscountAmount).toFloat()
          }
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpRelationId: String?
          if (_stmt.isNull(_columnIndexOfRelationId)) {
            _tmpRelationId = null
          } else {
            _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
          }
          val _tmpRelationType: String
          _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
          // `relation_id` and `relation_type` are rebuilt into one embedded `RelationLocalDto2`
          // value, which is passed to `PriceProposalDTO` as a single argument.
          val _tmp_1: RelationLocalDto2 =
              RelationLocalDto2(_tmpRelationId,_tmpRelationType)
          _item_1 =
              PriceProposalDTO(_tmpUuid,_tmpTitle,_tmpNumber,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpCreatedBy,_tmp_1,_tmpPdfFile,_tmpPdfLanguage,_tmpClient,_tmpAttrNotShow,_tmpDiscountType,_tmpDiscountAmount,_tmpWorkspaceId,_tmpPendingAction)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads `member` rows by uuid and replaces each null value in `_map` with a `TeamMemberDTO`.
   * Uuids with no row stay null, which the contact loader reads as "no member".
   */
  public fun __fetchRelationshipMemberAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataContactsLocalExtendedContactLocalDTO(connection: SQLiteConnection, `_map`: ArrayMap<String, TeamMemberDTO?>): Unit {
    val _keySet: Set<String> = `_map`.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipMemberAsaiCallsStreamWorkspaceDataTeamMemberDTOAsaiCallsCommonDataContactsLocalExtendedContactLocalDTO(connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uuid`,`workspace_id`,`email`,`role`,`invitation_status`,`full_name`,`display_name`,`thumbnail`,`pending_action`,`reassign_to` FROM `member` WHERE `uuid` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfUuid: Int = 0
      val _columnIndexOfWorkspaceId: Int = 1
      val _columnIndexOfEmail: Int = 2
      val _columnIndexOfRole: Int = 3
      val _columnIndexOfInvitationStatus: Int = 4
      val _columnIndexOfFullName: Int = 5
      val _columnIndexOfDisplayName: Int = 6
      val _columnIndexOfThumbnail: Int = 7
      val _columnIndexOfPendingAction: Int = 8
      val _columnIndexOfReassignTo: Int = 9
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // `in _map` checks the key, not the value. This keeps rows whose uuid was not requested
        // out of the map.
        if (_tmpKey in _map) {
          val _item_1: TeamMemberDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpWorkspaceId: String
          _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpInvitationStatus: String
          _tmpInvitationStatus = _stmt.getText(_columnIndexOfInvitationStatus)
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(_columnIndexOfPendingAction)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(_columnIndexOfPendingAction)
          }
          val _tmpReassignTo: String?
          if (_stmt.isNull(_columnIndexOfReassignTo)) {
            _tmpReassignTo = null
          } else {
            _tmpReassignTo = _stmt.getText(_columnIndexOfReassignTo)
          }
          _item_1 =
              TeamMemberDTO(_tmpUuid,_tmpWorkspaceId,_tmpEmail,_tmpRole,_tmpInvitationStatus,_tmpFullName,_tmpDisplayName,_tmpThumbnail,_tmpPendingAction,_tmpReassignTo)
          // Stores the member under its uuid. A member assigned to several contacts is loaded once
          // and then shared by each of them through this map.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads `collab_tag_board_column` rows by uuid into `_map`, turning each null placeholder into a
   * `CollabTagBoardColumnLocalDTO`. Columns that are not found stay null, and the tag loader then
   * raises an error for them.
   */
  public fun __fetchRelationshipColumnAsaiCallsCommonDataContactsLocalContactTagRelationAsaiCallsCommonDataContactsLocalCollabTagBoardColumnLocalDTO(connection: SQLiteConnection, `_map`: ArrayMap<String, CollabTagBoardColumnLocalDTO?>): Unit {
    val _keySet: Set<String> = `_map`.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipColumnAsaiCallsCommonDataContactsLocalContactTagRelationAsaiCallsCommonDataContactsLocalCollabTagBoardColumnLocalDTO(connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uuid`,`next_uuid`,`title`,`color`,`sort_type`,`is_auto_save`,`board_id`,`created_at`,`updated_at`,`sync_status`,`is_synced`,`order_created_at`,`order_updated_at`,`order_sync_status`,`order_is_synced` FROM `collab_tag_board_column` WHERE `uuid` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfUuid: Int = 0
      val _columnIndexOfNextUuid: Int = 1
      val _columnIndexOfTitle: Int = 2
      val _columnIndexOfColor: Int = 3
      val _columnIndexOfSortType: Int = 4
      val _columnIndexOfIsAutoSave: Int = 5
      val _columnIndexOfBoardId: Int = 6
      val _columnIndexOfCreatedAt: Int = 7
      val _columnIndexOfUpdatedAt: Int = 8
      val _columnIndexOfSyncStatus: Int = 9
      val _columnIndexOfIsSynced: Int = 10
      val _columnIndexOfOrderCreatedAt: Int = 11
      val _columnIndexOfOrderUpdatedAt: Int = 12
      val _columnIndexOfOrderSyncStatus: Int = 13
      val _columnIndexOfOrderIsSynced: Int = 14
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only requested uuids are filled. The map's key set stays exactly the set the tag loader
        // collected.
        if (_tmpKey in _map) {
          val _item_1: CollabTagBoardColumnLocalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpNextUuid: String?
          if (_stmt.isNull(_columnIndexOfNextUuid)) {
            _tmpNextUuid = null
          } else {
            _tmpNextUuid = _stmt.getText(_columnIndexOfNextUuid)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpSortType: String?
          if (_stmt.isNull(_columnIndexOfSortType)) {
            _tmpSortType = null
          } else {
            _tmpSortType = _stmt.getText(_columnIndexOfSortType)
          }
          val _tmpIsAutoSave: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAutoSave).toInt()
          _tmpIsAutoSave = _tmp != 0
          val _tmpBoardId: Int
          _tmpBoardId = _stmt.getLong(_columnIndexOfBoardId).toInt()
          val _tmpSyncMetadata: SyncMetadata
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSyncStatus: Int
          _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          _tmpSyncMetadata =
              SyncMetadata(_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncStatus,_tmpIsSynced)
          // The four `order_` columns 11 to 14 form a separate `OrderSyncStatus`, apart from the
          // item's own `SyncMetadata` built from columns 7 to 10.
          val _tmpOrdering: OrderSyncStatus
          val _tmpOrderCreatedAt: Long
          _tmpOrderCreatedAt = _stmt.getLong(_columnIndexOfOrderCreatedAt)
          val _tmpOrderUpdatedAt: Long
          _tmpOrderUpdatedAt = _stmt.getLong(_columnIndexOfOrderUpdatedAt)
          val _tmpOrderSyncStatus: Int
          _tmpOrderSyncStatus = _stmt.getLong(_columnIndexOfOrderSyncStatus).toInt()
          val _tmpOrderIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfOrderIsSynced).toInt()
          _tmpOrderIsSynced = _tmp_2 != 0
          _tmpOrdering =
              OrderSyncStatus(_tmpOrderCreatedAt,_tmpOrderUpdatedAt,_tmpOrderSyncStatus,_tmpOrderIsSynced)
          _item_1 =
              CollabTagBoardColumnLocalDTO(_tmpUuid,_tmpNextUuid,_tmpTitle,_tmpColor,_tmpSortType,_tmpIsAutoSave,_tmpBoardId,_tmpSyncMetadata,_tmpOrdering)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list: none of the queries here need custom type converters, because every
     * value is stored as text, integer or real.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
