package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Static query helpers of the call DAO: they run a SQL statement, read call rows with their related
// tags, notes, numbers and emails, count rows, read a single integer and insert call infos.
public class CallInfoDaoImpl(
  @JvmField
  public val __db: RoomDatabase,
) : CallDao {

  /**
   * One adapter serves every call insert, so its column list and its bind positions must change
   * together.
   */
  @JvmField
  public val __insertAdapterOfCallInfoDTO_1: EntityInsertAdapter<CallInfoDTO> =
      object : EntityInsertAdapter<CallInfoDTO>() {
    // INSERT OR REPLACE means that a row clashing on a primary or unique key is replaced instead
    // of failing. Re-inserting a call therefore overwrites it and does not throw. There are 34
    // columns and 34 placeholders, and position n of the list pairs with bind index n.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `call` (`uuid`,`thumbnail`,`call_type`,`duration`,`phone`,`country_code`,`region`,`operator`,`caller_key`,`direction`,`dont_show`,`contact_uuid`,`assigned_to_id`,`call_name`,`call_city`,`call_region`,`call_operator`,`call_info`,`call_doNotShow`,`call_dontShow`,`call_attrs`,`spam`,`call_spammer`,`sim_subscription_id`,`call_alias`,`call_label`,`is_verified`,`created_at`,`updated_at`,`status`,`is_deleted`,`contact_id`,`contact_name`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Bind indexes start at 1 and follow the column list above. Nullable fields are bound as SQL
    // NULL when absent. Non-null fields are bound straight from the entity.
    protected override fun bind(statement: SQLiteStatement, entity: CallInfoDTO) {
      // Position 1 is `uuid`. Every other column and the placeholder count follow from this order.
      statement.bindText(1, entity.getUuid())
      val _tmpThumbnail: String? = entity.getThumbnail()
      if (_tmpThumbnail == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpThumbnail)
      }
      statement.bindText(3, entity.getCallType())
      statement.bindLong(4, entity.getDuration().toLong())
      statement.bindText(5, entity.getPhone())
      statement.bindText(6, entity.getCountryCode())
      statement.bindText(7, entity.getRegion())
      statement.bindText(8, entity.getOperator())
      statement.bindText(9, entity.getCallerKey())
      statement.bindLong(10, entity.getDirection().toLong())
      // `dont_show` is a plain Boolean stored as 1 or 0, so it never holds NULL.
      val _tmp: Int = if (entity.getDontShow()) 1 else 0
      statement.bindLong(11, _tmp.toLong())
      val _tmpContactUuid: String? = entity.getContactUuid()
      if (_tmpContactUuid == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpContactUuid)
      }
      val _tmpAssignedToId: String? = entity.getAssignedToId()
      if (_tmpAssignedToId == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpAssignedToId)
      }
      val _tmpCallName: String? = entity.getCallName()
      if (_tmpCallName == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpCallName)
      }
      val _tmpCallCity: String? = entity.getCallCity()
      if (_tmpCallCity == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpCallCity)
      }
      val _tmpCallRegion: String? = entity.getCallRegion()
      if (_tmpCallRegion == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpCallRegion)
      }
      val _tmpCallOperator: String? = entity.getCallOperator()
      if (_tmpCallOperator == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpCallOperator)
      }
      val _tmpCallInfo: String? = entity.getCallInfo()
      if (_tmpCallInfo == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpCallInfo)
      }
      val _tmpCallDoNotShow: Boolean? = entity.getCallDoNotShow()
      // Nullable flags keep three states: NULL for unknown, 1 for true and 0 for false. Binding
      // false instead of NULL would lose the unknown state on the next read.
      val _tmp_1: Int? = if (_tmpCallDoNotShow == null) null else if (_tmpCallDoNotShow) 1 else 0
      if (_tmp_1 == null) {
        statement.bindNull(19)
      } else {
        statement.bindLong(19, _tmp_1.toLong())
      }
      val _tmpCallDontShow: Boolean? = entity.getCallDontShow()
      val _tmp_2: Int? = if (_tmpCallDontShow == null) null else if (_tmpCallDontShow) 1 else 0
      if (_tmp_2 == null) {
        statement.bindNull(20)
      } else {
        statement.bindLong(20, _tmp_2.toLong())
      }
      val _tmpCallAttrs: String? = entity.getCallAttrs()
      if (_tmpCallAttrs == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmpCallAttrs)
      }
      val _tmpSpam: String? = entity.getSpam()
      if (_tmpSpam == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmpSpam)
      }
      val _tmpCallSpammer: Boolean? = entity.getCallSpammer()
      val _tmp_3: Int? = if (_tmpCallSpammer == null) null else if (_tmpCallSpammer) 1 else 0
      if (_tmp_3 == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmp_3.toLong())
      }
      // A missing SIM subscription id is written as NULL, not 0, so 0 stays a real id.
      val _tmpSimSubscriptionId: Int? = entity.getSimSubscriptionId()
      if (_tmpSimSubscriptionId == null) {
        statement.bindNull(24)
      } else {
        statement.bindLong(24, _tmpSimSubscriptionId.toLong())
      }
      val _tmpCallAlias: String? = entity.getCallAlias()
      if (_tmpCallAlias == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmpCallAlias)
      }
      val _tmpCallLabel: String? = entity.getCallLabel()
      if (_tmpCallLabel == null) {
        statement.bindNull(26)
      } else {
        statement.bindText(26, _tmpCallLabel)
      }
      val _tmpIsVerified: Boolean? = entity.getIsVerified()
      val _tmp_4: Int? = if (_tmpIsVerified == null) null else if (_tmpIsVerified) 1 else 0
      if (_tmp_4 == null) {
        statement.bindNull(27)
      } else {
        statement.bindLong(27, _tmp_4.toLong())
      }
      // Columns 28 to 31 are the sync fields (`created_at`, `updated_at`, `status`, `is_deleted`).
      // They are always bound because none of them is nullable.
      statement.bindLong(28, entity.getCreatedAt())
      statement.bindLong(29, entity.getUpdatedAt())
      statement.bindLong(30, entity.getStatus().toLong())
      // `is_deleted` is stored as 1 or 0, like `dont_show`.
      val _tmp_5: Int = if (entity.isDeleted()) 1 else 0
      statement.bindLong(31, _tmp_5.toLong())
      val _tmpContactId: Int? = entity.getContactId()
      if (_tmpContactId == null) {
        statement.bindNull(32)
      } else {
        statement.bindLong(32, _tmpContactId.toLong())
      }
      val _tmpContactName: String? = entity.getContactName()
      if (_tmpContactName == null) {
        statement.bindNull(33)
      } else {
        statement.bindText(33, _tmpContactName)
      }
      val _tmpAvatar: String? = entity.getAvatar()
      if (_tmpAvatar == null) {
        statement.bindNull(34)
      } else {
        statement.bindText(34, _tmpAvatar)
      }
    }
  }

  /**
   * Each helper prepares its own statement on the given connection and closes it in a finally
   * block. A statement is closed even when binding, stepping or mapping throws.
   */
  public companion object {
    /**
     * Reads calls for one contact uuid, with at most `limit` rows. Each call carries the tags,
     * notes, numbers and emails loaded for its contact uuid. The statement is stepped twice: the
     * first pass collects keys, and the second builds results once the related rows are loaded.
     */
    @JvmStatic
    public fun queryCallsWithRelations(
      `$sql`: String,
      contactUuid: String,
      limit: Int,
      dao: CallInfoDaoImpl,
      _connection: SQLiteConnection,
    ): List<ExtendedCallDTO> {
      // The SQL must have exactly two placeholders, in the order contact uuid and then limit.
      val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactUuid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        // The four maps are keyed by the contact uuid in column 17. An ArrayMap keeps the key set
        // compact for the bulk fetches below.
        val _collectionTags: ArrayMap<String, MutableList<CollabTagPair>> =
            ArrayMap<String, MutableList<CollabTagPair>>()
        val _collectionContactNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
            ArrayMap<String, MutableList<ContactNoteDTO>>()
        val _collectionContactNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
            ArrayMap<String, MutableList<ContactNumberDTO>>()
        val _collectionContactEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
            ArrayMap<String, MutableList<ContactEmailDTO>>()
        // First pass: this only registers one empty list per distinct contact uuid. Ten calls for
        // the same contact add one key, not ten.
        while (_stmt.step()) {
          // Column 17 is read as non-null text, so the key column is expected to hold a value on
          // every row.
          val _tmpKey: String = _stmt.getText(17)
          if (!_collectionTags.containsKey(_tmpKey)) {
            _collectionTags.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(17)
          if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
            _collectionContactNotes.put(_tmpKey_1, mutableListOf())
          }
          val _tmpKey_2: String = _stmt.getText(17)
          if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
            _collectionContactNumbers.put(_tmpKey_2, mutableListOf())
          }
          val _tmpKey_3: String = _stmt.getText(17)
          if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
            _collectionContactEmails.put(_tmpKey_3, mutableListOf())
          }
        }
        // reset rewinds the statement so the second loop starts again at the first row. In SQLite,
        // reset keeps the bound values, so the same rows come back.
        _stmt.reset()
        // The related rows for all collected keys are loaded in bulk and put into the lists
        // already in the maps. Call rows are not queried again per contact, so each contact costs
        // one lookup, not one per call.
        dao.fetchCollabTags(_connection, _collectionTags)
        dao.fetchContactNotes(_connection, _collectionContactNotes)
        dao.fetchContactNumbers(_connection, _collectionContactNumbers)
        dao.fetchContactEmails(_connection, _collectionContactEmails)
        val _result: MutableList<ExtendedCallDTO> = mutableListOf()
        // Second pass: one ExtendedCallDTO is built per call row, in the order the SQL returns.
        while (_stmt.step()) {
          val _item: ExtendedCallDTO
          val _tmp: LocalCallDto
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(1)
          val _tmpCallType: String
          _tmpCallType = _stmt.getText(2)
          val _tmpDuration: Int
          // Column values beyond Int range are cut down by toInt(). For example, a duration of
          // 4294967297 becomes 1.
          _tmpDuration = _stmt.getLong(3).toInt()
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(4)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(5)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(6)
          val _tmpOperator: String
          _tmpOperator = _stmt.getText(7)
          val _tmpCallerKey: String
          _tmpCallerKey = _stmt.getText(8)
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(9).toInt()
          val _tmpDontShow: Boolean
          // Any non-zero stored value reads back as true, not only 1.
          _tmpDontShow = _stmt.getLong(10).toInt() != 0
          // Columns 11 and 12 hold the contact id and name. Both may be NULL, for example when no
          // contact row matched.
          val _tmpContactId: Int?
          if (_stmt.isNull(11)) {
            _tmpContactId = null
          } else {
            _tmpContactId = _stmt.getLong(11).toInt()
          }
          val _tmpContactName: String?
          if (_stmt.isNull(12)) {
            _tmpContactName = null
          } else {
            _tmpContactName = _stmt.getText(12)
          }
          // Column 17 serves both as the call's contact uuid and as the key into the relation
          // maps.
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(17)
          val _tmpAssignedToId: String?
          if (_stmt.isNull(18)) {
            _tmpAssignedToId = null
          } else {
            _tmpAssignedToId = _stmt.getText(18)
          }
          val _tmpCallName: String?
          if (_stmt.isNull(19)) {
            _tmpCallName = null
          } else {
            _tmpCallName = _stmt.getText(19)
          }
          val _tmpCallCity: String?
          if (_stmt.isNull(20)) {
            _tmpCallCity = null
          } else {
            _tmpCallCity = _stmt.getText(20)
          }
          val _tmpCallRegion: String?
          if (_stmt.isNull(21)) {
            _tmpCallRegion = null
          } else {
            _tmpCallRegion = _stmt.getText(21)
          }
          val _tmpCallOperator: String?
          if (_stmt.isNull(22)) {
            _tmpCallOperator = null
          } else {
            _tmpCallOperator = _stmt.getText(22)
          }
          // Column 23 is not read. Attrs come from column 24 and info from column 25, while the
          // constructor below takes info before attrs, so the order of reads here differs from the
          // argument order.
          val _tmpCallAttrs: String?
          if (_stmt.isNull(24)) {
            _tmpCallAttrs = null
          } else {
            _tmpCallAttrs = _stmt.getText(24)
          }
          val _tmpCallInfo: String?
          if (_stmt.isNull(25)) {
            _tmpCallInfo = null
          } else {
            _tmpCallInfo = _stmt.getText(25)
          }
          // A NULL flag stays null rather than false, matching the three-state binding used on
          // insert.
          val _tmpCallDoNotShow: Boolean?
          if (_stmt.isNull(26)) {
            _tmpCallDoNotShow = null
          } else {
            _tmpCallDoNotShow = _stmt.getLong(26).toInt() != 0
          }
          val _tmpCallDontShow: Boolean?
          if (_stmt.isNull(27)) {
            _tmpCallDontShow = null
          } else {
            _tmpCallDontShow = _stmt.getLong(27).toInt() != 0
          }
          val _tmpSpam: String?
          if (_stmt.isNull(28)) {
            _tmpSpam = null
          } else {
            _tmpSpam = _stmt.getText(28)
          }
          val _tmpCallSpammer: Boolean?
          if (_stmt.isNull(29)) {
            _tmpCallSpammer = null
          } else {
            _tmpCallSpammer = _stmt.getLong(29).toInt() != 0
          }
          val _tmpSimSubscriptionId: Int?
          if (_stmt.isNull(30)) {
            _tmpSimSubscriptionId = null
          } else {
            _tmpSimSubscriptionId = _stmt.getLong(30).toInt()
          }
          val _tmpCallAlias: String?
          if (_stmt.isNull(31)) {
            _tmpCallAlias = null
          } else {
            _tmpCallAlias = _stmt.getText(31)
          }
          val _tmpCallLabel: String?
          if (_stmt.isNull(32)) {
            _tmpCallLabel = null
          } else {
            _tmpCallLabel = _stmt.getText(32)
          }
          val _tmpIsVerified: Boolean?
          if (_stmt.isNull(33)) {
            _tmpIsVerified = null
          } else {
            _tmpIsVerified = _stmt.getLong(33).toInt() != 0
          }
          // The sync status is assembled from columns 13 to 16 and passed to the call as a single
          // value.
          val _tmpStatus: SyncStatusDTO
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(13)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(14)
          val _tmpStatus_1: Int
          _tmpStatus_1 = _stmt.getLong(15).toInt()
          val _tmpIsDeleted: Boolean
          _tmpIsDeleted = _stmt.getLong(16).toInt() != 0
          _tmpStatus = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpStatus_1, _tmpIsDeleted)
          // Two constructor slots are passed null here, so those fields are never filled by this
          // query.
          _tmp = LocalCallDto(_tmpUuid, _tmpThumbnail, _tmpCallType, _tmpDuration, _tmpPhone,
              _tmpCountryCode, _tmpRegion, _tmpOperator, _tmpCallerKey, _tmpDirection, _tmpDontShow,
              _tmpContactUuid, _tmpAssignedToId, _tmpCallName, _tmpCallCity, _tmpCallRegion,
              _tmpCallOperator, _tmpCallInfo, _tmpCallDoNotShow, _tmpCallDontShow, _tmpCallAttrs,
              _tmpSpam, _tmpCallSpammer, _tmpSimSubscriptionId, _tmpCallAlias, _tmpCallLabel,
              _tmpIsVerified, null, _tmpContactId, _tmpContactName, null, _tmpStatus)
          val _tmpTagsCollection: MutableList<CollabTagPair>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(17)
          // getValue throws if the key is missing. Every key read here was added in the first pass
          // over the same rows, so each lookup finds its list.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_4)
          val _tmpContactNotesCollection: MutableList<ContactNoteDTO>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(17)
          _tmpContactNotesCollection = _collectionContactNotes.getValue(_tmpKey_5)
          val _tmpNumbersCollection: MutableList<ContactNumberDTO>
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(17)
          _tmpNumbersCollection = _collectionContactNumbers.getValue(_tmpKey_6)
          val _tmpEmailsCollection: MutableList<ContactEmailDTO>
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(17)
          _tmpEmailsCollection = _collectionContactEmails.getValue(_tmpKey_7)
          // Calls with the same contact uuid get the same list instances, not copies. A change to
          // one call's tags list shows up on every other call of that contact.
          _item = ExtendedCallDTO(_tmp, _tmpTagsCollection, _tmpContactNotesCollection,
              _tmpNumbersCollection, _tmpEmailsCollection)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing in finally releases the statement on both the return path and the exception
        // path.
        _stmt.close()
      }
    }

    /**
     * Reads one summary per row, using only columns 0 and 4. Column 0 is the contact uuid and
     * column 4 the last call date. The middle constructor argument is always null here.
     */
    @JvmStatic
    public fun queryCallSummaries(`$sql`: String, _connection: SQLiteConnection):
        List<ContactLastCallDateDTO> {
      val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
      try {
        val _result: MutableList<ContactLastCallDateDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactLastCallDateDTO
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(0)
          val _tmpLastCallDate: Long?
          if (_stmt.isNull(4)) {
            _tmpLastCallDate = null
          } else {
            _tmpLastCallDate = _stmt.getLong(4)
          }
          _item = ContactLastCallDateDTO(_tmpContactUuid, null, _tmpLastCallDate)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Counts rows matching the SQL. Each element of `args` is bound as text at index 1, 2, 3 and
     * so on, so the list size must match the number of placeholders.
     */
    @JvmStatic
    public fun countRows(
      `$sql`: String,
      args: List<String>,
      _connection: SQLiteConnection,
    ): Int {
      val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
      try {
        // With an empty `args`, nothing is bound and the SQL is run as given.
        var _argIndex: Int = 1
        for (_item: String in args) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: Int
        // An empty result counts as 0. A count above Int range is cut down by toInt().
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Works like queryCallsWithRelations, but pages by limit and offset and filters by period
     * type. The relation maps and the two-pass read follow the same rules.
     */
    @JvmStatic
    public fun queryCallsWithRelationsInRange(
      `$sql`: String,
      contactUuid: String,
      periodType: Int,
      limit: Int,
      offset: Int,
      dao: CallInfoDaoImpl,
      _connection: SQLiteConnection,
    ): List<ExtendedCallDTO> {
      val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
      try {
        var _argIndex: Int = 1
        // The contact uuid is bound twice, at indexes 1 and 3. The SQL must use five placeholders
        // in the order uuid, periodType, uuid, limit, offset.
        _stmt.bindText(_argIndex, contactUuid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, periodType.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, contactUuid)
        _argIndex = 4
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, offset.toLong())
        val _collectionTags: ArrayMap<String, MutableList<CollabTagPair>> =
            ArrayMap<String, MutableList<CollabTagPair>>()
        val _collectionContactNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
            ArrayMap<String, MutableList<ContactNoteDTO>>()
        val _collectionContactNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
            ArrayMap<String, MutableList<ContactNumberDTO>>()
        val _collectionContactEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
            ArrayMap<String, MutableList<ContactEmailDTO>>()
        // First pass: one empty list per distinct contact uuid, as in queryCallsWithRelations.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(17)
          if (!_collectionTags.containsKey(_tmpKey)) {
            _collectionTags.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(17)
          if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
            _collectionContactNotes.put(_tmpKey_1, mutableListOf())
          }
          val _tmpKey_2: String = _stmt.getText(17)
          if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
            _collectionContactNumbers.put(_tmpKey_2, mutableListOf())
          }
          val _tmpKey_3: String = _stmt.getText(17)
          if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
            _collectionContactEmails.put(_tmpKey_3, mutableListOf())
          }
        }
        // reset rewinds to the first row and keeps the five bound values for the second pass.
        _stmt.reset()
        dao.fetchCollabTags(_connection, _collectionTags)
        dao.fetchContactNotes(_connection, _collectionContactNotes)
        dao.fetchContactNumbers(_connection, _collectionContactNumbers)
        dao.fetchContactEmails(_connection, _collectionContactEmails)
        val _result: MutableList<ExtendedCallDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExtendedCallDTO
          val _tmp: LocalCallDto
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(1)
          val _tmpCallType: String
          _tmpCallType = _stmt.getText(2)
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(3).toInt()
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(4)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(5)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(6)
          val _tmpOperator: String
          _tmpOperator = _stmt.getText(7)
          val _tmpCallerKey: String
          _tmpCallerKey = _stmt.getText(8)
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(9).toInt()
          val _tmpDontShow: Boolean
          _tmpDontShow = _stmt.getLong(10).toInt() != 0
          val _tmpContactId: Int?
          if (_stmt.isNull(11)) {
            _tmpContactId = null
          } else {
            _tmpContactId = _stmt.getLong(11).toInt()
          }
          val _tmpContactName: String?
          if (_stmt.isNull(12)) {
            _tmpContactName = null
          } else {
            _tmpContactName = _stmt.getText(12)
          }
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(17)
          val _tmpAssignedToId: String?
          if (_stmt.isNull(18)) {
            _tmpAssignedToId = null
          } else {
            _tmpAssignedToId = _stmt.getText(18)
          }
          val _tmpCallName: String?
          if (_stmt.isNull(19)) {
            _tmpCallName = null
          } else {
            _tmpCallName = _stmt.getText(19)
          }
          val _tmpCallCity: String?
          if (_stmt.isNull(20)) {
            _tmpCallCity = null
          } else {
            _tmpCallCity = _stmt.getText(20)
          }
          val _tmpCallRegion: String?
          if (_stmt.isNull(21)) {
            _tmpCallRegion = null
          } else {
            _tmpCallRegion = _stmt.getText(21)
          }
          val _tmpCallOperator: String?
          if (_stmt.isNull(22)) {
            _tmpCallOperator = null
          } else {
            _tmpCallOperator = _stmt.getText(22)
          }
          val _tmpCallAttrs: String?
          if (_stmt.isNull(24)) {
            _tmpCallAttrs = null
          } else {
            _tmpCallAttrs = _stmt.getText(24)
          }
          val _tmpCallInfo: String?
          if (_stmt.isNull(25)) {
            _tmpCallInfo = null
          } else {
            _tmpCallInfo = _stmt.getText(25)
          }
          val _tmpCallDoNotShow: Boolean?
          if (_stmt.isNull(26)) {
            _tmpCallDoNotShow = null
          } else {
            _tmpCallDoNotShow = _stmt.getLong(26).toInt() != 0
          }
          val _tmpCallDontShow: Boolean?
          if (_stmt.isNull(27)) {
            _tmpCallDontShow = null
          } else {
            _tmpCallDontShow = _stmt.getLong(27).toInt() != 0
          }
          val _tmpSpam: String?
          if (_stmt.isNull(28)) {
            _tmpSpam = null
          } else {
            _tmpSpam = _stmt.getText(28)
          }
          val _tmpCallSpammer: Boolean?
          if (_stmt.isNull(29)) {
            _tmpCallSpammer = null
          } else {
            _tmpCallSpammer = _stmt.getLong(29).toInt() != 0
          }
          val _tmpSimSubscriptionId: Int?
          if (_stmt.isNull(30)) {
            _tmpSimSubscriptionId = null
          } else {
            _tmpSimSubscriptionId = _stmt.getLong(30).toInt()
          }
          val _tmpCallAlias: String?
          if (_stmt.isNull(31)) {
            _tmpCallAlias = null
          } else {
            _tmpCallAlias = _stmt.getText(31)
          }
          val _tmpCallLabel: String?
          if (_stmt.isNull(32)) {
            _tmpCallLabel = null
          } else {
            _tmpCallLabel = _stmt.getText(32)
          }
          val _tmpIsVerified: Boolean?
          if (_stmt.isNull(33)) {
            _tmpIsVerified = null
          } else {
            _tmpIsVerified = _stmt.getLong(33).toInt() != 0
          }
          val _tmpStatus: SyncStatusDTO
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(13)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(14)
          val _tmpStatus_1: Int
          _tmpStatus_1 = _stmt.getLong(15).toInt()
          val _tmpIsDeleted: Boolean
          _tmpIsDeleted = _stmt.getLong(16).toInt() != 0
          _tmpStatus = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpStatus_1, _tmpIsDeleted)
          _tmp = LocalCallDto(_tmpUuid, _tmpThumbnail, _tmpCallType, _tmpDuration, _tmpPhone,
              _tmpCountryCode, _tmpRegion, _tmpOperator, _tmpCallerKey, _tmpDirection, _tmpDontShow,
              _tmpContactUuid, _tmpAssignedToId, _tmpCallName, _tmpCallCity, _tmpCallRegion,
              _tmpCallOperator, _tmpCallInfo, _tmpCallDoNotShow, _tmpCallDontShow, _tmpCallAttrs,
              _tmpSpam, _tmpCallSpammer, _tmpSimSubscriptionId, _tmpCallAlias, _tmpCallLabel,
              _tmpIsVerified, null, _tmpContactId, _tmpContactName, null, _tmpStatus)
          val _tmpTagsCollection: MutableList<CollabTagPair>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(17)
          // The key was registered in the first pass, so getValue does not throw.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_4)
          val _tmpContactNotesCollection: MutableList<ContactNoteDTO>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(17)
          _tmpContactNotesCollection = _collectionContactNotes.getValue(_tmpKey_5)
          val _tmpNumbersCollection: MutableList<ContactNumberDTO>
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(17)
          _tmpNumbersCollection = _collectionContactNumbers.getValue(_tmpKey_6)
          val _tmpEmailsCollection: MutableList<ContactEmailDTO>
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(17)
          _tmpEmailsCollection = _collectionContactEmails.getValue(_tmpKey_7)
          // Calls of one contact share these list instances.
          _item = ExtendedCallDTO(_tmp, _tmpTagsCollection, _tmpContactNotesCollection,
              _tmpNumbersCollection, _tmpEmailsCollection)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads calls matching one phone number, with tags, notes, numbers and emails grouped by the
     * contact uuid in column 17. The number is the only bound value, at index 1.
     */
    @JvmStatic
    public fun queryCallsWithRelationsByPeriod(
      `$sql`: String,
      phoneNumber: String,
      dao: CallInfoDaoImpl,
      _connection: SQLiteConnection,
    ): List<ExtendedCallDTO> {
      val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _collectionTags: ArrayMap<String, MutableList<CollabTagPair>> =
            ArrayMap<String, MutableList<CollabTagPair>>()
        val _collectionContactNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
            ArrayMap<String, MutableList<ContactNoteDTO>>()
        val _collectionContactNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
            ArrayMap<String, MutableList<ContactNumberDTO>>()
        val _collectionContactEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
            ArrayMap<String, MutableList<ContactEmailDTO>>()
        // First pass: keys only. Rows sharing a contact uuid add one key.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(17)
          if (!_collectionTags.containsKey(_tmpKey)) {
            _collectionTags.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(17)
          if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
            _collectionContactNotes.put(_tmpKey_1, mutableListOf())
          }
          val _tmpKey_2: String = _stmt.getText(17)
          if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
            _collectionContactNumbers.put(_tmpKey_2, mutableListOf())
          }
          val _tmpKey_3: String = _stmt.getText(17)
          if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
            _collectionContactEmails.put(_tmpKey_3, mutableListOf())
          }
        }
        // Rewinding keeps the phone number bound, so the second pass sees the same rows.
        _stmt.reset()
        dao.fetchCollabTags(_connection, _collectionTags)
        dao.fetchContactNotes(_connection, _collectionContactNotes)
        dao.fetchContactNumbers(_connection, _collectionContactNumbers)
        dao.fetchContactEmails(_connection, _collectionContactEmails)
        val _result: MutableList<ExtendedCallDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExtendedCallDTO
          val _tmp: LocalCallDto
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(1)
          val _tmpCallType: String
          _tmpCallType = _stmt.getText(2)
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(3).toInt()
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(4)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(5)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(6)
          val _tmpOperator: String
          _tmpOperator = _stmt.getText(7)
          val _tmpCallerKey: String
          _tmpCallerKey = _stmt.getText(8)
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(9).toInt()
          val _tmpDontShow: Boolean
          _tmpDontShow = _stmt.getLong(10).toInt() != 0
          val _tmpContactId: Int?
          if (_stmt.isNull(11)) {
            _tmpContactId = null
          } else {
            _tmpContactId = _stmt.getLong(11).toInt()
          }
          val _tmpContactName: String?
          if (_stmt.isNull(12)) {
            _tmpContactName = null
          } else {
            _tmpContactName = _stmt.getText(12)
          }
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(17)
          val _tmpAssignedToId: String?
          if (_stmt.isNull(18)) {
            _tmpAssignedToId = null
          } else {
            _tmpAssignedToId = _stmt.getText(18)
          }
          val _tmpCallName: String?
          if (_stmt.isNull(19)) {
            _tmpCallName = null
          } else {
            _tmpCallName = _stmt.getText(19)
          }
          val _tmpCallCity: String?
          if (_stmt.isNull(20)) {
            _tmpCallCity = null
          } else {
            _tmpCallCity = _stmt.getText(20)
          }
          val _tmpCallRegion: String?
          if (_stmt.isNull(21)) {
            _tmpCallRegion = null
          } else {
            _tmpCallRegion = _stmt.getText(21)
          }
          val _tmpCallOperator: String?
          if (_stmt.isNull(22)) {
            _tmpCallOperator = null
          } else {
            _tmpCallOperator = _stmt.getText(22)
          }
          val _tmpCallAttrs: String?
          if (_stmt.isNull(24)) {
            _tmpCallAttrs = null
          } else {
            _tmpCallAttrs = _stmt.getText(24)
          }
          val _tmpCallInfo: String?
          if (_stmt.isNull(25)) {
            _tmpCallInfo = null
          } else {
            _tmpCallInfo = _stmt.getText(25)
          }
          val _tmpCallDoNotShow: Boolean?
          if (_stmt.isNull(26)) {
            _tmpCallDoNotShow = null
          } else {
            _tmpCallDoNotShow = _stmt.getLong(26).toInt() != 0
          }
          val _tmpCallDontShow: Boolean?
          if (_stmt.isNull(27)) {
            _tmpCallDontShow = null
          } else {
            _tmpCallDontShow = _stmt.getLong(27).toInt() != 0
          }
          val _tmpSpam: String?
          if (_stmt.isNull(28)) {
            _tmpSpam = null
          } else {
            _tmpSpam = _stmt.getText(28)
          }
          val _tmpCallSpammer: Boolean?
          if (_stmt.isNull(29)) {
            _tmpCallSpammer = null
          } else {
            _tmpCallSpammer = _stmt.getLong(29).toInt() != 0
          }
          val _tmpSimSubscriptionId: Int?
          if (_stmt.isNull(30)) {
            _tmpSimSubscriptionId = null
          } else {
            _tmpSimSubscriptionId = _stmt.getLong(30).toInt()
          }
          val _tmpCallAlias: String?
          if (_stmt.isNull(31)) {
            _tmpCallAlias = null
          } else {
            _tmpCallAlias = _stmt.getText(31)
          }
          val _tmpCallLabel: String?
          if (_stmt.isNull(32)) {
            _tmpCallLabel = null
          } else {
            _tmpCallLabel = _stmt.getText(32)
          }
          val _tmpIsVerified: Boolean?
          if (_stmt.isNull(33)) {
            _tmpIsVerified = null
          } else {
            _tmpIsVerified = _stmt.getLong(33).toInt() != 0
          }
          val _tmpStatus: SyncStatusDTO
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(13)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(14)
          val _tmpStatus_1: Int
          _tmpStatus_1 = _stmt.getLong(15).toInt()
          val _tmpIsDeleted: Boolean
          _tmpIsDeleted = _stmt.getLong(16).toInt() != 0
          _tmpStatus = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpStatus_1, _tmpIsDeleted)
          _tmp = LocalCallDto(_tmpUuid, _tmpThumbnail, _tmpCallType, _tmpDuration, _tmpPhone,
              _tmpCountryCode, _tmpRegion, _tmpOperator, _tmpCallerKey, _tmpDirection, _tmpDontShow,
              _tmpContactUuid, _tmpAssignedToId, _tmpCallName, _tmpCallCity, _tmpCallRegion,
              _tmpCallOperator, _tmpCallInfo, _tmpCallDoNotShow, _tmpCallDontShow, _tmpCallAttrs,
              _tmpSpam, _tmpCallSpammer, _tmpSimSubscriptionId, _tmpCallAlias, _tmpCallLabel,
              _tmpIsVerified, null, _tmpContactId, _tmpContactName, null, _tmpStatus)
          val _tmpTagsCollection: MutableList<CollabTagPair>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(17)
          // Every key read here was added in the first pass, so the lookup finds a list.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_4)
          val _tmpContactNotesCollection: MutableList<ContactNoteDTO>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(17)
          _tmpContactNotesCollection = _collectionContactNotes.getValue(_tmpKey_5)
          val _tmpNumbersCollection: MutableList<ContactNumberDTO>
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(17)
          _tmpNumbersCollection = _collectionContactNumbers.getValue(_tmpKey_6)
          val _tmpEmailsCollection: MutableList<ContactEmailDTO>
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(17)
          _tmpEmailsCollection = _collectionContactEmails.getValue(_tmpKey_7)
          _item = ExtendedCallDTO(_tmp, _tmpTagsCollection, _tmpContactNotesCollection,
              _tmpNumbersCollection, _tmpEmailsCollection)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Returns the first column of the first row as an Int. The SQL must have exactly one
     * placeholder, for the contact uuid.
     */
    @JvmStatic
    public fun queryFirstInteger(
      `$sql`: String,
      contactUuid: String,
      _connection: SQLiteConnection,
    ): Int? {
      val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactUuid)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // A value beyond Int range is cut down by toInt().
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same as queryCallsWithRelationsInRange, plus a sixth placeholder for `confirmedOnly`.
     */
    @JvmStatic
    public fun queryCallsWithRelationsFiltered(
      `$sql`: String,
      contactUuid: String,
      periodType: Int,
      limit: Int,
      offset: Int,
      confirmedOnly: Boolean,
      dao: CallInfoDaoImpl,
      _connection: SQLiteConnection,
    ): List<ExtendedCallDTO> {
      val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactUuid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, periodType.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, contactUuid)
        _argIndex = 4
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, offset.toLong())
        // The order is uuid, periodType, uuid, limit, offset and then the flag. The contact uuid
        // fills both index 1 and index 3.
        _argIndex = 6
        // The flag is bound as 1 or 0, the same encoding the call table uses for its stored
        // booleans.
        val _tmp: Int = if (confirmedOnly) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _collectionTags: ArrayMap<String, MutableList<CollabTagPair>> =
            ArrayMap<String, MutableList<CollabTagPair>>()
        val _collectionContactNotes: ArrayMap<String, MutableList<ContactNoteDTO>> =
            ArrayMap<String, MutableList<ContactNoteDTO>>()
        val _collectionContactNumbers: ArrayMap<String, MutableList<ContactNumberDTO>> =
            ArrayMap<String, MutableList<ContactNumberDTO>>()
        val _collectionContactEmails: ArrayMap<String, MutableList<ContactEmailDTO>> =
            ArrayMap<String, MutableList<ContactEmailDTO>>()
        // First pass: one empty list per distinct contact uuid.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(17)
          if (!_collectionTags.containsKey(_tmpKey)) {
            _collectionTags.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(17)
          if (!_collectionContactNotes.containsKey(_tmpKey_1)) {
            _collectionContactNotes.put(_tmpKey_1, mutableListOf())
          }
          val _tmpKey_2: String = _stmt.getText(17)
          if (!_collectionContactNumbers.containsKey(_tmpKey_2)) {
            _collectionContactNumbers.put(_tmpKey_2, mutableListOf())
          }
          val _tmpKey_3: String = _stmt.getText(17)
          if (!_collectionContactEmails.containsKey(_tmpKey_3)) {
            _collectionContactEmails.put(_tmpKey_3, mutableListOf())
          }
        }
        // Rewinding keeps all six bound values, so the second pass reads the same page of rows.
        _stmt.reset()
        dao.fetchCollabTags(_connection, _collectionTags)
        dao.fetchContactNotes(_connection, _collectionContactNotes)
        dao.fetchContactNumbers(_connection, _collectionContactNumbers)
        dao.fetchContactEmails(_connection, _collectionContactEmails)
        val _result: MutableList<ExtendedCallDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExtendedCallDTO
          // This is named _tmp_1 because _tmp already holds the bound flag in this method.
          val _tmp_1: LocalCallDto
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(1)
          val _tmpCallType: String
          _tmpCallType = _stmt.getText(2)
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(3).toInt()
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(4)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(5)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(6)
          val _tmpOperator: String
          _tmpOperator = _stmt.getText(7)
          val _tmpCallerKey: String
          _tmpCallerKey = _stmt.getText(8)
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(9).toInt()
          val _tmpDontShow: Boolean
          _tmpDontShow = _stmt.getLong(10).toInt() != 0
          val _tmpContactId: Int?
          if (_stmt.isNull(11)) {
            _tmpContactId = null
          } else {
            _tmpContactId = _stmt.getLong(11).toInt()
          }
          val _tmpContactName: String?
          if (_stmt.isNull(12)) {
            _tmpContactName = null
          } else {
            _tmpContactName = _stmt.getText(12)
          }
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(17)
          val _tmpAssignedToId: String?
          if (_stmt.isNull(18)) {
            _tmpAssignedToId = null
          } else {
            _tmpAssignedToId = _stmt.getText(18)
          }
          val _tmpCallName: String?
          if (_stmt.isNull(19)) {
            _tmpCallName = null
          } else {
            _tmpCallName = _stmt.getText(19)
          }
          val _tmpCallCity: String?
          if (_stmt.isNull(20)) {
            _tmpCallCity = null
          } else {
            _tmpCallCity = _stmt.getText(20)
          }
          val _tmpCallRegion: String?
          if (_stmt.isNull(21)) {
            _tmpCallRegion = null
          } else {
            _tmpCallRegion = _stmt.getText(21)
          }
          val _tmpCallOperator: String?
          if (_stmt.isNull(22)) {
            _tmpCallOperator = null
          } else {
            _tmpCallOperator = _stmt.getText(22)
          }
          val _tmpCallAttrs: String?
          if (_stmt.isNull(24)) {
            _tmpCallAttrs = null
          } else {
            _tmpCallAttrs = _stmt.getText(24)
          }
          val _tmpCallInfo: String?
          if (_stmt.isNull(25)) {
            _tmpCallInfo = null
          } else {
            _tmpCallInfo = _stmt.getText(25)
          }
          val _tmpCallDoNotShow: Boolean?
          if (_stmt.isNull(26)) {
            _tmpCallDoNotShow = null
          } else {
            _tmpCallDoNotShow = _stmt.getLong(26).toInt() != 0
          }
          val _tmpCallDontShow: Boolean?
          if (_stmt.isNull(27)) {
            _tmpCallDontShow = null
          } else {
            _tmpCallDontShow = _stmt.getLong(27).toInt() != 0
          }
          val _tmpSpam: String?
          if (_stmt.isNull(28)) {
            _tmpSpam = null
          } else {
            _tmpSpam = _stmt.getText(28)
          }
          val _tmpCallSpammer: Boolean?
          if (_stmt.isNull(29)) {
            _tmpCallSpammer = null
          } else {
            _tmpCallSpammer = _stmt.getLong(29).toInt() != 0
          }
          val _tmpSimSubscriptionId: Int?
          if (_stmt.isNull(30)) {
            _tmpSimSubscriptionId = null
          } else {
            _tmpSimSubscriptionId = _stmt.getLong(30).toInt()
          }
          val _tmpCallAlias: String?
          if (_stmt.isNull(31)) {
            _tmpCallAlias = null
          } else {
            _tmpCallAlias = _stmt.getText(31)
          }
          val _tmpCallLabel: String?
          if (_stmt.isNull(32)) {
            _tmpCallLabel = null
          } else {
            _tmpCallLabel = _stmt.getText(32)
          }
          val _tmpIsVerified: Boolean?
          if (_stmt.isNull(33)) {
            _tmpIsVerified = null
          } else {
            _tmpIsVerified = _stmt.getLong(33).toInt() != 0
          }
          val _tmpStatus: SyncStatusDTO
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(13)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(14)
          val _tmpStatus_1: Int
          _tmpStatus_1 = _stmt.getLong(15).toInt()
          val _tmpIsDeleted: Boolean
          _tmpIsDeleted = _stmt.getLong(16).toInt() != 0
          _tmpStatus = SyncStatusDTO(_tmpCreatedAt, _tmpUpdatedAt, _tmpStatus_1, _tmpIsDeleted)
          _tmp_1 = LocalCallDto(_tmpUuid, _tmpThumbnail, _tmpCallType, _tmpDuration, _tmpPhone,
              _tmpCountryCode, _tmpRegion, _tmpOperator, _tmpCallerKey, _tmpDirection, _tmpDontShow,
              _tmpContactUuid, _tmpAssignedToId, _tmpCallName, _tmpCallCity, _tmpCallRegion,
              _tmpCallOperator, _tmpCallInfo, _tmpCallDoNotShow, _tmpCallDontShow, _tmpCallAttrs,
              _tmpSpam, _tmpCallSpammer, _tmpSimSubscriptionId, _tmpCallAlias, _tmpCallLabel,
              _tmpIsVerified, null, _tmpContactId, _tmpContactName, null, _tmpStatus)
          val _tmpTagsCollection: MutableList<CollabTagPair>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(17)
          // Every key read here was added in the first pass, so getValue finds it.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_4)
          val _tmpContactNotesCollection: MutableList<ContactNoteDTO>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(17)
          _tmpContactNotesCollection = _collectionContactNotes.getValue(_tmpKey_5)
          val _tmpNumbersCollection: MutableList<ContactNumberDTO>
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(17)
          _tmpNumbersCollection = _collectionContactNumbers.getValue(_tmpKey_6)
          val _tmpEmailsCollection: MutableList<ContactEmailDTO>
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(17)
          _tmpEmailsCollection = _collectionContactEmails.getValue(_tmpKey_7)
          // Calls of one contact share these list instances.
          _item = ExtendedCallDTO(_tmp_1, _tmpTagsCollection, _tmpContactNotesCollection,
              _tmpNumbersCollection, _tmpEmailsCollection)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Writes every element through the shared INSERT OR REPLACE adapter. Rows that clash on a key
     * overwrite the stored ones instead of failing.
     */
    @JvmStatic
    public fun insertCallInfos(
      dao: CallInfoDaoImpl,
      callInfoDTOS: List<CallInfoDTO>,
      _connection: SQLiteConnection,
    ): Unit {
      dao.__insertAdapterOfCallInfoDTO_1.insert(_connection, callInfoDTOS)
    }
  }
}
