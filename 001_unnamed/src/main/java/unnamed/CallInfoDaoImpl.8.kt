package unnamed

import ai.sync.calls.calls.`data`.local.CallInfoDTO
import ai.sync.calls.common.`data`.contacts.local.ContactNumberDTO
import ai.sync.calls.common.`data`.note.local.ContactNoteDTO
import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class CallInfoDaoImpl(
  @JvmField
  public val __db: RoomDatabase,
) : CallInfoDao {
  @JvmField
  public val __insertAdapterOfCallInfoDTO: EntityInsertAdapter<CallInfoDTO> = object :
      EntityInsertAdapter<CallInfoDTO>() {
    // OR ABORT makes a constraint violation fail this statement and undo only its own changes.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `call` (`uuid`,`contact_uuid`,`thumbnail`,`job_title`,`duration`,`name`,`formatte_phone`,`normalized_phone`,`phone_number`,`phone_account`,`type`,`call_date`,`call_uuid`,`last_prompted`,`emails`,`attr_not_show`,`sim_subscription_id`,`sim_number`,`created_at`,`deleted`,`updated_at`,`workspace_id`,`sync_status`,`local_phone`,`external_id`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Bind positions 1 to 26 must follow the column order in createQuery. Adding or moving a
    // column means changing both together.
    protected override fun bind(statement: SQLiteStatement, entity: CallInfoDTO) {
      statement.bindText(1, entity.uuid)
      val _tmpContactUuid: String? = entity.contactUuid
      if (_tmpContactUuid == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpContactUuid)
      }
      val _tmpThumbnail: String? = entity.thumbnail
      if (_tmpThumbnail == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpThumbnail)
      }
      val _tmpJobTitle: String? = entity.jobTitle
      if (_tmpJobTitle == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpJobTitle)
      }
      val _tmpDuration: Long? = entity.duration
      if (_tmpDuration == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpDuration)
      }
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpName)
      }
      val _tmpFormattedPhone: String? = entity.formattedPhone
      if (_tmpFormattedPhone == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpFormattedPhone)
      }
      val _tmpNumber: String? = entity.number
      if (_tmpNumber == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpNumber)
      }
      val _tmpPhoneNumber: String? = entity.phoneNumber
      if (_tmpPhoneNumber == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpPhoneNumber)
      }
      val _tmpPhoneAccountComponent: String? = entity.phoneAccountComponent
      if (_tmpPhoneAccountComponent == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpPhoneAccountComponent)
      }
      val _tmpType: String? = entity.type
      if (_tmpType == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpType)
      }
      statement.bindLong(12, entity.date)
      val _tmpCallUuid: String? = entity.callUuid
      if (_tmpCallUuid == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpCallUuid)
      }
      val _tmpLastPromptedDate: Long? = entity.lastPromptedDate
      if (_tmpLastPromptedDate == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpLastPromptedDate)
      }
      val _tmpEmails: String? = entity.emails
      if (_tmpEmails == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpEmails)
      }
      // This is a three-state flag: null binds NULL, true binds 1 and false binds 0. A missing
      // value therefore stays distinct from false in the column.
      val _tmpNotShow: Boolean? = entity.notShow
      val _tmp: Int?
      if (_tmpNotShow == null) {
        _tmp = null
      } else {
        _tmp = if (_tmpNotShow) 1 else 0
      }
      if (_tmp == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmp.toLong())
      }
      val _tmpSimSubscriptionId: String? = entity.simSubscriptionId
      if (_tmpSimSubscriptionId == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpSimSubscriptionId)
      }
      val _tmpSimNumber: String? = entity.simNumber
      if (_tmpSimNumber == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpSimNumber)
      }
      statement.bindLong(19, entity.createdAt)
      // This follows the same three-state rule as notShow. A row stored with NULL here fails both
      // `deleted = 0` and `deleted != 1`, so the queries below never return it.
      val _tmpIsDeleted: Boolean? = entity.isDeleted
      val _tmp_1: Int?
      if (_tmpIsDeleted == null) {
        _tmp_1 = null
      } else {
        _tmp_1 = if (_tmpIsDeleted) 1 else 0
      }
      if (_tmp_1 == null) {
        statement.bindNull(20)
      } else {
        statement.bindLong(20, _tmp_1.toLong())
      }
      statement.bindLong(21, entity.updatedAt)
      statement.bindText(22, entity.workspaceId)
      val _tmpSyncStatus: Int? = entity.syncStatus
      if (_tmpSyncStatus == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmpSyncStatus.toLong())
      }
      val _tmpLocalPhone: String? = entity.localPhone
      if (_tmpLocalPhone == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmpLocalPhone)
      }
      statement.bindLong(25, entity.externalId)
      // isSynced is not nullable, so is_synced is always 0 or 1 and `is_synced = 0` finds every
      // unsynced row.
      statement.bindLong(26, if (entity.isSynced) 1L else 0L)
    }
  }

  @JvmField
  public val __deleteOrUpdateAdapterOfCallInfoDTO: EntityDeleteOrUpdateAdapter<CallInfoDTO> = object
      : EntityDeleteOrUpdateAdapter<CallInfoDTO>() {
    // REPLACE deletes any row that conflicts and inserts the new one, so every column is
    // overwritten, created_at included. Fields left null on the entity become NULL.
    protected override fun createQuery(): String = "REPLACE INTO `call` (`uuid`,`contact_uuid`,`thumbnail`,`job_title`,`duration`,`name`,`formatte_phone`,`normalized_phone`,`phone_number`,`phone_account`,`type`,`call_date`,`call_uuid`,`last_prompted`,`emails`,`attr_not_show`,`sim_subscription_id`,`sim_number`,`created_at`,`deleted`,`updated_at`,`workspace_id`,`sync_status`,`local_phone`,`external_id`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Bind positions must match the column list in createQuery, exactly as in the insert adapter.
    protected override fun bind(statement: SQLiteStatement, entity: CallInfoDTO) {
      statement.bindText(1, entity.uuid)
      val _tmpContactUuid: String? = entity.contactUuid
      if (_tmpContactUuid == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpContactUuid)
      }
      val _tmpThumbnail: String? = entity.thumbnail
      if (_tmpThumbnail == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpThumbnail)
      }
      val _tmpJobTitle: String? = entity.jobTitle
      if (_tmpJobTitle == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpJobTitle)
      }
      val _tmpDuration: Long? = entity.duration
      if (_tmpDuration == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpDuration)
      }
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpName)
      }
      val _tmpFormattedPhone: String? = entity.formattedPhone
      if (_tmpFormattedPhone == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpFormattedPhone)
      }
      val _tmpNumber: String? = entity.number
      if (_tmpNumber == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpNumber)
      }
      val _tmpPhoneNumber: String? = entity.phoneNumber
      if (_tmpPhoneNumber == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpPhoneNumber)
      }
      val _tmpPhoneAccountComponent: String? = entity.phoneAccountComponent
      if (_tmpPhoneAccountComponent == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpPhoneAccountComponent)
      }
      val _tmpType: String? = entity.type
      if (_tmpType == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpType)
      }
      statement.bindLong(12, entity.date)
      val _tmpCallUuid: String? = entity.callUuid
      if (_tmpCallUuid == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpCallUuid)
      }
      val _tmpLastPromptedDate: Long? = entity.lastPromptedDate
      if (_tmpLastPromptedDate == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpLastPromptedDate)
      }
      val _tmpEmails: String? = entity.emails
      if (_tmpEmails == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpEmails)
      }
      val _tmpNotShow: Boolean? = entity.notShow
      val _tmp: Int?
      if (_tmpNotShow == null) {
        _tmp = null
      } else {
        _tmp = if (_tmpNotShow) 1 else 0
      }
      if (_tmp == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmp.toLong())
      }
      val _tmpSimSubscriptionId: String? = entity.simSubscriptionId
      if (_tmpSimSubscriptionId == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpSimSubscriptionId)
      }
      val _tmpSimNumber: String? = entity.simNumber
      if (_tmpSimNumber == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpSimNumber)
      }
      statement.bindLong(19, entity.createdAt)
      val _tmpIsDeleted: Boolean? = entity.isDeleted
      val _tmp_1: Int?
      if (_tmpIsDeleted == null) {
        _tmp_1 = null
      } else {
        _tmp_1 = if (_tmpIsDeleted) 1 else 0
      }
      if (_tmp_1 == null) {
        statement.bindNull(20)
      } else {
        statement.bindLong(20, _tmp_1.toLong())
      }
      statement.bindLong(21, entity.updatedAt)
      statement.bindText(22, entity.workspaceId)
      val _tmpSyncStatus: Int? = entity.syncStatus
      if (_tmpSyncStatus == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmpSyncStatus.toLong())
      }
      val _tmpLocalPhone: String? = entity.localPhone
      if (_tmpLocalPhone == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmpLocalPhone)
      }
      statement.bindLong(25, entity.externalId)
      statement.bindLong(26, if (entity.isSynced) 1L else 0L)
    }
  }

  /**
   * The SQL takes five placeholders in this order: workspace, start date, workspace again,
   * popularCount, amount. A number qualifies only if it has strictly more than popularCount calls
   * since startDate, so popularCount 2 needs at least 3 calls. Of those, only the amount busiest
   * numbers are kept.
   */
  public override fun observePopularCalls(
    startDate: Int,
    amount: Int,
    popularCount: Int,
    workspaceId: String,
  ): Observable<List<ExtendedCallDTO>> {
    // The deleted and spam filters apply only inside the ranking subquery, where they pick the
    // qualifying numbers. The outer query then returns one row per number. Because MAX(call_date)
    // is the only aggregate, SQLite fills the other columns from that number's latest call.
    val _sql: String = "\n            SELECT\n                  call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer,\n                  MAX(call_date) as max_call_date\n            FROM\n                  call\n                  LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                  LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                  LEFT JOIN member ON contact.assigned_to = member.uuid\n            WHERE  (contact.workspace_id = ? or contact.workspace_id is null)\n            AND  normalized_phone in (\n                SELECT call_uuid FROM (\n                    (SELECT count(call.normalized_phone) AS call_number, call.normalized_phone as call_uuid FROM call \n                        JOIN contact_number ON call.normalized_phone = contact_number.phone\n                        JOIN contact ON contact.uuid = contact_number.contact_uuid\n                        WHERE call_date >= ? AND call.deleted != 1  AND contact.spam != 1 AND contact.attrs_spammer != 1 AND (contact.workspace_id = ? or contact.workspace_id is null)\n                        GROUP BY call.normalized_phone\n                        HAVING  call_number > ?\n                        ORDER BY call_number DESC\n                        LIMIT ?)\n                )\n            )\n            GROUP BY normalized_phone\n            ORDER BY call_date DESC        \n    "
    // Any change to one of these tables re-runs the query, including tables the SQL never names.
    return RxRoom.createObservable(__db, false, arrayOf("collab_tag_board_column", "CollabTagLocalDTO",
        "contact_note", "contact_number", "contact_email", "call", "contact", "member")) {
      queryCallsWithRelationsInRange(_sql, workspaceId, startDate, popularCount,
          amount, this, it)
    }
  }

  // Loads the notes of every contact key into its list; key sets above SQLite's parameter limit
  // are fetched in chunks.
  public fun fetchContactNotes(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<ContactNoteDTO>>) {
    val _keys: Set<String> = _map.keys
    // With no keys, no statement is prepared and the map is left untouched.
    if (_keys.isEmpty()) {
      return
    }
    // 999 is the SQLite host parameter limit this code plans for. Larger maps are handed back
    // through recursiveFetchArrayMap, which calls this loader again with smaller maps.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) {
        loadContactNotes(this, _connection, it)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uuid`,`contact_uuid`,`content`,`created_at`,`updated_at`,`pending_action`,`workspace_id`,`created_by`,`updated_by` FROM `contact_note` WHERE `contact_uuid` IN (")
    // There is one placeholder per key. Bind indexes start at 1 and follow the key set's iteration
    // order.
    appendPlaceholders(_stringBuilder, _keys.size)
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
    var _argIndex: Int = 1
    for (_item: String in _keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the key column is missing from the result, nothing is loaded. The finally block still
      // closes the statement on that early return.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // Rows whose contact_uuid is not a key in the map are skipped. Matching is exact text
        // equality.
        val _tmpRelation: MutableList<ContactNoteDTO>? = _map.get(_stmt.getText(_itemKeyIndex))
        if (_tmpRelation != null) {
          // Columns 0 to 8 follow the order of the SELECT list above.
          val _tmpUuid: String = _stmt.getText(0)
          val _tmpContactUuid: String = _stmt.getText(1)
          val _tmpContent: String = _stmt.getText(2)
          val _tmpCreatedAt: Long = _stmt.getLong(3)
          val _tmpUpdatedAt: Long = _stmt.getLong(4)
          // pending_action is the only nullable column read here. The others are read as non-null
          // text or numbers.
          val _tmpPendingAction: String? = if (_stmt.isNull(5)) null else _stmt.getText(5)
          val _tmpWorkspaceId: String = _stmt.getText(6)
          val _tmpCreatedBy: String = _stmt.getText(7)
          val _tmpUpdatedBy: String = _stmt.getText(8)
          _tmpRelation.add(ContactNoteDTO(_tmpUuid, _tmpContactUuid, _tmpContent, _tmpCreatedAt,
              _tmpUpdatedAt, _tmpPendingAction, _tmpWorkspaceId, _tmpCreatedBy, _tmpUpdatedBy))
        }
      }
    } finally {
      // This closes the statement on every path, whether the loop ends, returns early or throws.
      _stmt.close()
    }
  }

  public override fun observeLastCallsByContacts(contactUuids: List<String>):
      Single<List<ContactLastCallDateDTO>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Contacts with no calls still appear through the LEFT JOINs, with a NULL last_call_date.
    // SQLite sorts NULL lowest, so they come last under DESC.
    _stringBuilder.append("\n        \n          SELECT\n\t\t\tcontact.uuid AS contact_uuid,\n            call.sim_subscription_id AS sim_subscription_id,\n\t\t\tMAX(call.call_date) AS last_call_date\n        FROM\t\n\t\t\tcontact \n\t\t    LEFT JOIN contact_number ON contact.uuid = contact_number.contact_uuid\n\t\t    LEFT JOIN call ON contact_number.phone = call.normalized_phone\n\n        WHERE contact_uuid IN (")
    val _inputSize: Int = contactUuids.size
    // The keys are not split into chunks here, so the list must stay within SQLite's host
    // parameter limit. An empty list gives `IN ()`, which matches nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    // NULL is tested on its own because `NULL != 'remove'` is not true and would drop contacts
    // with no pending action.
    _stringBuilder.append(") AND (contact.pending_action IS NULL OR  contact.pending_action != 'remove')  ")
    _stringBuilder.append("\n")
    _stringBuilder.append("        GROUP BY contact.uuid \t")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY last_call_date DESC")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // This runs read-only, with no transaction.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      queryUuidWithValueIn(_sql, contactUuids, _connection)}
  }

  // Loads the numbers of every contact key into its list; key sets above SQLite's parameter limit
  // are fetched in chunks.
  public fun fetchContactNumbers(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<ContactNumberDTO>>) {
    val _keys: Set<String> = _map.keys
    // With no keys, no statement is prepared and the map is left untouched.
    if (_keys.isEmpty()) {
      return
    }
    // Maps above 999 keys are split by recursiveFetchArrayMap, which calls this loader again with
    // smaller maps.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) {
        fillContactNumbers(this, _connection, it)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_uuid`,`phone` FROM `contact_number` WHERE `contact_uuid` IN (")
    appendPlaceholders(_stringBuilder, _keys.size)
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.append(")").toString())
    var _argIndex: Int = 1
    for (_item: String in _keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the key column is missing from the result, nothing is loaded, and the finally block
      // still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // Rows whose contact_uuid is not a key in the map are skipped.
        val _tmpRelation: MutableList<ContactNumberDTO>? = _map.get(_stmt.getText(_itemKeyIndex))
        if (_tmpRelation != null) {
          val _tmpContactUuid: String = _stmt.getText(0)
          val _tmpPhone: String = _stmt.getText(1)
          _tmpRelation.add(ContactNumberDTO(_tmpContactUuid, _tmpPhone))
        }
      }
    } finally {
      // This closes the statement on every path, whether the loop ends, returns early or throws.
      _stmt.close()
    }
  }

  public override fun observeTagContacts(tagUuid: String): Observable<List<ContactLastCallDateDTO>> {
    // Board items without a contact row also pass the pending_action test. They all share a NULL
    // contact.uuid, so they collapse into one group.
    val _sql: String = "\n        \n     SELECT\n\t\t\tcontact.uuid AS contact_uuid,\n            collab_tag_board_column.uuid AS tag_uuid,\n\t\t    collab_tag_board_column.title AS tag,\n            call.sim_subscription_id AS sim_subscription_id,\n\t\t\tMAX(call.call_date) AS last_call_date\n FROM\t\n\t\t\tcollab_tag_board_item\n            LEFT JOIN collab_tag_board_column ON collab_tag_board_item.column_uuid = collab_tag_board_column.uuid\n\t\t\tLEFT JOIN contact ON collab_tag_board_item.contact_uuid = contact.uuid\n\t\t    LEFT JOIN contact_number ON contact.uuid = contact_number.contact_uuid\n\t\t    LEFT JOIN call ON contact_number.phone = call.normalized_phone\n\n        WHERE  tag_uuid =? AND (contact.pending_action IS NULL OR  contact.pending_action != 'remove') \n\t    GROUP BY contact.uuid \n        ORDER BY last_call_date DESC\n    "
    return RxRoom.createObservable(__db, false, arrayOf("collab_tag_board_item",
        "collab_tag_board_column", "contact", "contact_number", "call")) {
      queryUuidWithValue(_sql, tagUuid, it)
    }
  }

  /**
   * This runs as a write inside a transaction. The Single emits the inserted row's id, and a
   * constraint violation makes it fail.
   */
  public override fun insertCall(calls: CallInfoDTO): Single<Long> =
      RxRoom.createSingle(__db, false, true) { _connection ->
    insertCallInfo(this, calls, _connection)}

  public override fun getFilteredPopularCalls(
    startDate: Int,
    amount: Int,
    popularCount: Int,
    notShow: Boolean,
    workspaceId: String,
  ): Observable<List<ExtendedCallDTO>> {
    // This is the same query as observePopularCalls, with a sixth placeholder for
    // caller_do_not_show. A call with no matching contact has NULL there, which never equals the
    // bound value, so such calls are always left out.
    val _sql: String = "\n            SELECT\n                  call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer,\n                  MAX(call_date) as max_call_date\n            FROM\n                  call\n                  LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                  LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                  LEFT JOIN member ON contact.assigned_to = member.uuid\n                WHERE (contact.workspace_id = ? or contact.workspace_id is null)\n                AND normalized_phone in (\n                    SELECT call_uuid FROM (\n                    (SELECT count(call.normalized_phone) AS call_number, call.normalized_phone as call_uuid FROM call \n                        JOIN contact_number ON call.normalized_phone = contact_number.phone\n                        JOIN contact ON contact.uuid = contact_number.contact_uuid\n                        WHERE call_date >= ? AND call.deleted != 1  AND contact.spam != 1 AND contact.attrs_spammer != 1 and (contact.workspace_id = ? or contact.workspace_id is null)\n                        GROUP BY call.normalized_phone\n                        HAVING  call_number > ?\n                        ORDER BY call_number DESC\n                        LIMIT ?)\n                )\n            ) AND caller_do_not_show = ? \n            GROUP BY normalized_phone\n            ORDER BY call_date DESC        \n    "
    // Any change to one of these tables re-runs the query, including tables the SQL never names.
    return RxRoom.createObservable(__db, false,
        arrayOf("collab_tag_board_column", "CollabTagLocalDTO", "contact_note", "contact_number",
        "contact_email", "call", "contact", "member")) {
      queryCallsWithRelations(_sql, workspaceId, startDate, popularCount,
          amount, notShow, this, it)
    }
  }

  public override fun observeCallsByContact(contactUuid: String): Single<List<ExtendedCallDTO>> {
    // `deleted == 0` leaves out both deleted rows and rows whose deleted is NULL.
    val _sql: String = "\n                    \n                    SELECT\n                          call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer\n                    FROM\n                          call\n                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                          LEFT JOIN member ON contact.assigned_to = member.uuid\n\n                    WHERE deleted == 0 AND contact_uuid = ?\n                     ORDER BY call_date DESC\n                    "
    return RxRoom.createSingle(__db, true, true) { _connection ->
      queryCallsWithRelationsByPeriod(_sql, contactUuid, this, _connection)}
  }

  public override fun observeRawQuery(query: SupportSQLiteQuery): Single<List<ExtendedCallDTO>> {
    // The caller's query is copied, so later changes to `query` do not affect this call.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return RxRoom.createSingle(__db, true, true) { _connection ->
      loadCallInfos(_sql, _internalQuery, this, _connection)}
  }

  /**
   * All rows go in within one transaction, so if one row fails the OR ABORT insert, the whole
   * batch fails with it.
   */
  public override fun insertCalls(calls: List<CallInfoDTO>): Single<List<Long>> =
      RxRoom.createSingle(__db, false, true) { _connection ->
    insertAndReturnIds(this, calls, _connection)}

  /**
   * Both sync columns are set together, so rows updated here match neither `is_synced = 0` nor an
   * unsynced sync_status. An empty list gives `IN ()` and updates nothing.
   */
  public override fun markCallsSynced(uuids: List<String>): Completable {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE call SET sync_status=1, is_synced = 1 WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    // The uuids are not chunked, so the list must stay within SQLite's host parameter limit.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      deleteByUuids(_sql, uuids, _connection)
    }
  }

  /**
   * Each call is counted once per contact_number row that joins to it. A phone listed twice for
   * the same contact therefore counts its calls twice.
   */
  public override fun countCallsByContact(contactUuid: String): Single<Int> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    queryNullableInt("SELECT count(*) FROM call\n         JOIN contact_number ON call.normalized_phone = contact_number.phone\n         WHERE deleted = 0 AND contact_number.contact_uuid = ?", contactUuid,
        _connection)}

  /**
   * Rows with deleted NULL are not counted.
   */
  public override fun count(): Single<Int> = RxRoom.createSingle(__db, true, false) { _connection ->
    queryNullableInt("SELECT count(*) FROM call WHERE deleted = 0", _connection)}

  /**
   * OFFSET 1 skips the newest call, so this is the second most recent non-deleted call for the
   * number. A number with fewer than two such calls yields no row.
   */
  public override fun getSecondLastCallByPhone(phoneNumber: String): Single<LocalCallDto> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    findDetailByUuid("\n            SELECT\n                          call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          \"\" AS contact_uuid\n                    FROM\n                          call\n            WHERE deleted = 0 AND normalized_phone = ?\n            ORDER BY call_date DESC\n            LIMIT 1 OFFSET 1\n                    ", phoneNumber, _connection)}

  /**
   * This runs synchronously on the caller's thread and removes every row, deleted or not.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      executeStatement("DELETE FROM call", _connection)
    }
  }

  /**
   * This returns the newest call for the number whose deleted flag is 0.
   */
  public override fun getLastCallByPhone(phoneNumber: String): Single<CallInfoDTO> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    findCallInfo("\n        SELECT  * FROM call \n        WHERE deleted = 0 AND normalized_phone = ?\n        ORDER BY call_date DESC LIMIT 1", phoneNumber, _connection)}

  /**
   * Only rows with deleted = 0 are counted.
   */
  public override fun countCallsByPhone(phone: String): Single<Int> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    queryFirstInteger("SELECT count(*) FROM call WHERE deleted = 0 AND normalized_phone = ?",
        phone, _connection)}

  /**
   * This is a plain lookup by uuid. Unlike the other reads, it does not filter on deleted.
   */
  public override fun getCallByUuid(uuid: String): Single<CallInfoDTO> =
      RxRoom.createSingle(__db, true, true) { _connection ->
    findCallByUuid("SELECT * FROM call WHERE uuid = ?", uuid, _connection)}

  /**
   * This query does not filter on deleted either. A call that joins to several contact_number rows
   * comes back as several rows.
   */
  public override fun getCallDetailsByUuid(uuid: String): Single<ExtendedCallDTO> {
    val _sql: String = "\n                    \n                    SELECT\n                          call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer\n                    FROM\n                          call\n                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                          LEFT JOIN member ON contact.assigned_to = member.uuid\n\n                    WHERE call_uuid == ?\n                    "
    return RxRoom.createSingle(__db, true, true) { _connection ->
      queryCallWithContacts(_sql, uuid, this, _connection)}
  }

  /**
   * This returns the newest unsynced calls first, at most `limit` of them.
   */
  public override fun getUnsyncedCalls(limit: Int): Single<List<CallInfoDTO>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    queryCallInfos("SELECT * from call WHERE is_synced = 0 ORDER BY call_date DESC LIMIT ?",
        limit, _connection)}

  /**
   * Unlike countCallsByPhone, this counts deleted rows as well. The list is not chunked, so its
   * size must stay within SQLite's host parameter limit.
   */
  public override fun countCallsByPhones(phones: List<String>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT COUNT(normalized_phone)  FROM call WHERE normalized_phone IN (")
    val _inputSize: Int = phones.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // This blocks the calling thread until the count is read.
    return performBlocking(__db, true, false) { _connection ->
      countRows(_sql, phones, _connection)}
  }

  public companion object {
    /**
     * This DAO declares no type converters or other dependencies.
     */
    public fun getDependencies(): List<KClass<*>> = emptyList()
  }
}
