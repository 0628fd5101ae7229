/*
 * Loads every board column ordered by position together with its board items, each item's contacts
 * and, for each contact, its phone numbers with their call notes, tags, contact notes and price
 * proposals. loadItems opens one read transaction and passes its connection down a chain of
 * fetchers: queryBoardColumns calls fetchBoardItems, which calls fetchContacts, which calls the
 * four per-contact fetchers, and fetchContactNumbers in turn calls fetchNotes. Each level first
 * scans its rows to collect child keys into a map of empty lists, resets the statement, lets the
 * child fetcher fill those lists, then scans again to build its own objects around them. Child
 * lists are shared by reference, so parents built from the same key hold the same list instance.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.board.data.local.BoardColumnLocalDTO
import ai.sync.calls.stream.migration.database.dao.board.data.local.BoardItemLocalDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO
import ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO
import ai.sync.calls.stream.migration.database.dao.note.local.NoteLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO
import ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Single

import kotlin.reflect.KClass

/**
 * Reads only through the RoomDatabase given at construction and keeps no other state, so each load
 * runs the whole query chain again.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class BoardColumnDaoImpl(
  private val __db: RoomDatabase,
) : BaseListProvider() {
  public override fun loadItems(): Single<List<BoardColumnDataDTO>> {
    // The two flags ask for a read-only connection inside a transaction, so the column query and
    // every nested relation query read the same database state.
    return RxRoom.createSingle(__db, true, true) { connection ->
      val _sql: String = "SELECT * FROM board_column ORDER BY position ASC"
      return@createSingle queryBoardColumns(_sql, connection)
    }
  }

  /**
   * Runs the column query and attaches the items of each column. A column with no items gets an
   * empty list rather than null, because its id is registered before fetchBoardItems runs.
   */
  private fun queryBoardColumns(_sql: String, connection: SQLiteConnection): List<BoardColumnDataDTO> {
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // getColumnIndexOrThrow fails the whole load if the result lacks any of these four columns,
      // unlike the child fetchers, which return quietly when their key column is missing.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfColumnName: Int = getColumnIndexOrThrow(_stmt, "column_name")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfSortType: Int = getColumnIndexOrThrow(_stmt, "sort_type")
      // Maps each column id to the list its board items will be added to; the same list object
      // later goes into that column's BoardColumnDataDTO.
      val _collectionboardItems: LongSparseArray<MutableList<BoardItemWithContacts>> =
          LongSparseArray<MutableList<BoardItemWithContacts>>()
      // The first pass only collects ids. For example, rows with ids 3 and 7 leave {3: [], 7: []},
      // and a repeated id keeps the list it got first.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
        if (!_collectionboardItems.containsKey(_tmpKey)) {
          _collectionboardItems.put(_tmpKey, mutableListOf())
        }
      }
      // reset rewinds the statement so the second loop reads the same rows again from the start,
      // without preparing the query a second time.
      _stmt.reset()
      // Children must be loaded before the second pass, since that pass takes the already filled
      // lists out of the map.
      fetchBoardItems(connection, _collectionboardItems)
      val _result: MutableList<BoardColumnDataDTO> = mutableListOf()
      while (_stmt.step()) {
        val _item: BoardColumnDataDTO
        val _tmpColumnLocal: BoardColumnLocalDTO
        // Id and position are stored as integers, read as Long and narrowed to Int to fit
        // BoardColumnLocalDTO.
        val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpColumnName: String
        _tmpColumnName = _stmt.getText(_columnIndexOfColumnName)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpSortType: String?
        if (_stmt.isNull(_columnIndexOfSortType)) {
          _tmpSortType = null
        } else {
          _tmpSortType = _stmt.getText(_columnIndexOfSortType)
        }
        // sort_type is the only column here that may be null; the other three are read as non-null
        // values.
        _tmpColumnLocal = BoardColumnLocalDTO(_tmpId,_tmpColumnName,_tmpPosition,_tmpSortType)
        // The lookup uses the same Long id that the first pass stored for this very row, so it
        // always finds a list; the error branch only satisfies the nullable type.
        val _tmpBoardItemsCollection: MutableList<BoardItemWithContacts>? = _collectionboardItems.get(_stmt.getLong(_columnIndexOfId))
        if (_tmpBoardItemsCollection == null) {
          error("Required value was null.")
        }
        _item = BoardColumnDataDTO(_tmpColumnLocal,_tmpBoardItemsCollection)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each column id's list in map with the board item rows whose column_id matches, each
   * wrapped with the contacts found for its contact_uuid. An empty map returns at once, which also
   * ends the batch recursion below.
   */
  private fun fetchBoardItems(connection: SQLiteConnection, map: LongSparseArray<MutableList<BoardItemWithContacts>>) {
    if (map.isEmpty()) {
      return
    }
    // With more than 999 keys, the map is split into batches and this method runs on each batch,
    // so no IN list binds more than 999 parameters; for example, 2500 keys run as 999, 999 and
    // 502. The true flag gives the batches the caller's own list objects, so rows added during a
    // batch appear in map.
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, true) { _tmpMap ->
        fetchBoardItems(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN list gets one placeholder per key; for example, three keys yield IN (?,?,?).
    _stringBuilder.append("SELECT `contact_uuid`,`column_id`,`previous_contact_uuid`,`created_at` FROM `BoardItemWithContactDTO` WHERE `column_id` IN (")
    val _inputSize: Int = map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    // SQLite parameters are numbered from 1, so binding starts at 1 and follows the key order of
    // map.
    var _argIndex: Int = 1
    for (index in 0 until map.size()) {
      val _item: Long = map.keyAt(index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no column_id column, the method returns with every list left empty; the
      // finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "column_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Collects each distinct contact_uuid (column 0) of the item rows so that all their contacts
      // load in one batched query.
      val _collectionextendedContacts: ArrayMap<String, MutableList<ExtendedContactLocalDTO>> =
          ArrayMap<String, MutableList<ExtendedContactLocalDTO>>()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        if (!_collectionextendedContacts.containsKey(_tmpKey)) {
          _collectionextendedContacts.put(_tmpKey, mutableListOf())
        }
      }
      _stmt.reset()
      fetchContacts(connection, _collectionextendedContacts)
      // Second pass: each row is added to the list of its column_id. The IN clause only returns
      // keys of map, and the null check skips any other.
      while (_stmt.step()) {
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
        val _tmpBoardItemsCollection: MutableList<BoardItemWithContacts>? = map.get(_tmpKey_1)
        if (_tmpBoardItemsCollection != null) {
          val _item_1: BoardItemWithContacts
          val _tmpBoardItemLocal: BoardItemLocalDTO
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(0)
          val _tmpColumnId: Int
          _tmpColumnId = _stmt.getLong(1).toInt()
          val _tmpPreviousContactUuid: String?
          if (_stmt.isNull(2)) {
            _tmpPreviousContactUuid = null
          } else {
            _tmpPreviousContactUuid = _stmt.getText(2)
          }
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(3)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(3)
          }
          // previous_contact_uuid and created_at may be null; contact_uuid and column_id are read
          // as non-null.
          _tmpBoardItemLocal = BoardItemLocalDTO(_tmpContactUuid,_tmpColumnId,_tmpPreviousContactUuid,_tmpCreatedAt)
          val _tmpContactsCollection: MutableList<ExtendedContactLocalDTO>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          // getValue cannot fail here, because the first pass registered every contact_uuid of
          // these rows. Items naming the same contact share one list, and a uuid with no contact
          // row yields an empty list.
          _tmpContactsCollection = _collectionextendedContacts.getValue(_tmpKey_2)
          _item_1 = BoardItemWithContacts(_tmpBoardItemLocal,_tmpContactsCollection)
          _tmpBoardItemsCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds each contact's phone rows to that contact's list, each row carrying the call notes stored
   * for its phone number. Parents come keyed by contact_uuid, while their notes are looked up by
   * phone.
   */
  private fun fetchContactNumbers(connection: SQLiteConnection, map: ArrayMap<String, MutableList<ContactNumbersWithNotesDTO>>) {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Same 999-key batching as in fetchBoardItems; the batches carry the caller's lists, so
    // results land in map.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        fetchContactNumbers(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contact_uuid`,`phone` FROM `ContactNumbersWithNotesDTO` WHERE `contact_uuid` IN (")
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
      // Notes are keyed by the phone text in column 1, not by contact, so two contacts with the
      // same number get the same notes list instance.
      val _collectionnotes: ArrayMap<String, MutableList<NoteLocalDTO>> = ArrayMap<String, MutableList<NoteLocalDTO>>()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(1)
        if (!_collectionnotes.containsKey(_tmpKey)) {
          _collectionnotes.put(_tmpKey, mutableListOf())
        }
      }
      _stmt.reset()
      // fetchNotes must run before the rows are built, because each ContactNumbersWithNotesDTO
      // takes its notes list as it stands at that point.
      fetchNotes(connection, _collectionnotes)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        val _tmpPhoneNotesCollection: MutableList<ContactNumbersWithNotesDTO>? = map.get(_tmpKey_1)
        if (_tmpPhoneNotesCollection != null) {
          val _item_1: ContactNumbersWithNotesDTO
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(0)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(1)
          val _tmpNotesCollection: MutableList<NoteLocalDTO>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(1)
          _tmpNotesCollection = _collectionnotes.getValue(_tmpKey_2)
          _item_1 = ContactNumbersWithNotesDTO(_tmpContactUuid,_tmpPhone,_tmpNotesCollection)
          _tmpPhoneNotesCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each uuid's list with its contact row, wrapped with the phone numbers, tags, contact
   * notes and price proposals loaded for that uuid.
   */
  private fun fetchContacts(connection: SQLiteConnection, map: ArrayMap<String, MutableList<ExtendedContactLocalDTO>>) {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        fetchContacts(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uuid`,`server_id`,`name`,`suggestion_name`,`job_title`,`suggestion_job_title`,`company`,`suggestion_company`,`thumbnail`,`big_spammer`,`spam`,`geospace_country`,`geospace_region`,`attrs_spammer`,`attr_not_show`,`is_attr_not_sync`,`extended_data`,`need_load_info`,`is_personal`,`is_archived`,`has_meetings`,`pending_action` FROM `ExtendedContactLocalDTO` WHERE `uuid` IN (")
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
      // A missing uuid column ends the method early; every list in map and all four child maps
      // then stay empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionphoneNumbers: ArrayMap<String, MutableList<ContactNumbersWithNotesDTO>> =
          ArrayMap<String, MutableList<ContactNumbersWithNotesDTO>>()
      val _collectiontagsList: ArrayMap<String, MutableList<TagLocalDTO>> = ArrayMap<String, MutableList<TagLocalDTO>>()
      val _collectionnotesList: ArrayMap<String, MutableList<ContactNoteDTO>> = ArrayMap<String, MutableList<ContactNoteDTO>>()
      val _collectionpriceProposals: ArrayMap<String, MutableList<PriceProposalLocalDTO>> =
          ArrayMap<String, MutableList<PriceProposalLocalDTO>>()
      // One scan registers the uuid (column 0) in all four child maps, so every contact has an
      // entry in each and the getValue calls further down find it.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        if (!_collectionphoneNumbers.containsKey(_tmpKey)) {
          _collectionphoneNumbers.put(_tmpKey, mutableListOf())
        }
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(0)
        if (!_collectiontagsList.containsKey(_tmpKey_1)) {
          _collectiontagsList.put(_tmpKey_1, mutableListOf())
        }
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(0)
        if (!_collectionnotesList.containsKey(_tmpKey_2)) {
          _collectionnotesList.put(_tmpKey_2, mutableListOf())
        }
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(0)
        if (!_collectionpriceProposals.containsKey(_tmpKey_3)) {
          _collectionpriceProposals.put(_tmpKey_3, mutableListOf())
        }
      }
      _stmt.reset()
      // The four child loads do not depend on each other; each only needs its own map filled, and
      // all four must finish before the second pass.
      fetchContactNumbers(connection, _collectionphoneNumbers)
      fetchTags(connection, _collectiontagsList)
      fetchContactNotes(connection, _collectionnotesList)
      fetchPriceProposals(connection, _collectionpriceProposals)
      while (_stmt.step()) {
        val _tmpKey_4: String
        _tmpKey_4 = _stmt.getText(_itemKeyIndex)
        val _tmpContactsCollection: MutableList<ExtendedContactLocalDTO>? = map.get(_tmpKey_4)
        if (_tmpContactsCollection != null) {
          val _item_1: ExtendedContactLocalDTO
          val _tmpContactLocal: ContactLocalDTO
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
          _tmp = _stmt.getLong(9).toInt()
          // Integer flags become true for any nonzero value; for example, big_spammer stored as 2
          // reads as true and 0 reads as false.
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
          val _tmpAttrsSpammer: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(13)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(13).toInt()
          }
          // Nullable flags stay null when the column is null; otherwise 0 maps to false and any
          // other value to true.
          _tmpAttrsSpammer = _tmp_1?.let { it != 0 }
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
          // The arguments follow the SELECT column order, 0 through 21, so adding a column means
          // changing the query, the reads and this call together.
          _tmpContactLocal = ContactLocalDTO(_tmpUuid,_tmpServerId,_tmpName,_tmpSuggestionName,_tmpJobTitle,_tmpSuggestionJobTitle,_tmpCompany,_tmpSuggestionCompany,_tmpThumbnail,_tmpBigSpammer,_tmpSpam,_tmpGeospaceCountry,_tmpGeospaceRegion,_tmpAttrsSpammer,_tmpAttrNotShow,_tmpIsAttrNotSync,_tmpExtendedData,_tmpNeedLoadInfo,_tmpIsPersonal,_tmpIsArchived,_tmpHasMeetings,_tmpPendingAction)
          val _tmpPhoneNumbersCollection: MutableList<ContactNumbersWithNotesDTO>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(0)
          // Each getValue succeeds because the first scan registered this uuid in all four maps; a
          // contact with no children gets empty lists.
          _tmpPhoneNumbersCollection = _collectionphoneNumbers.getValue(_tmpKey_5)
          val _tmpTagsListCollection: MutableList<TagLocalDTO>
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(0)
          _tmpTagsListCollection = _collectiontagsList.getValue(_tmpKey_6)
          val _tmpNotesListCollection: MutableList<ContactNoteDTO>
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(0)
          _tmpNotesListCollection = _collectionnotesList.getValue(_tmpKey_7)
          val _tmpPriceProposalsCollection: MutableList<PriceProposalLocalDTO>
          val _tmpKey_8: String
          _tmpKey_8 = _stmt.getText(0)
          _tmpPriceProposalsCollection = _collectionpriceProposals.getValue(_tmpKey_8)
          _item_1 = ExtendedContactLocalDTO(_tmpContactLocal,_tmpPhoneNumbersCollection,_tmpTagsListCollection,_tmpNotesListCollection,_tmpPriceProposalsCollection)
          _tmpContactsCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds the contact_note rows whose contact_uuid is a key of map to that key's list. It loads no
   * further children, so it ends its branch of the chain.
   */
  private fun fetchContactNotes(connection: SQLiteConnection, map: ArrayMap<String, MutableList<ContactNoteDTO>>) {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        fetchContactNotes(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uuid`,`contact_uuid`,`subject`,`content`,`created_at`,`updated_at`,`pending_action` FROM `contact_note` WHERE `contact_uuid` IN (")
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
      // A result without contact_uuid leaves every list empty instead of failing.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contact_uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpNotesListCollection: MutableList<ContactNoteDTO>? = map.get(_tmpKey)
        if (_tmpNotesListCollection != null) {
          val _item_1: ContactNoteDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(1)
          val _tmpSubject: String?
          if (_stmt.isNull(2)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(2)
          }
          val _tmpContent: String?
          if (_stmt.isNull(3)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(3)
          }
          val _tmpCreatedAt: Int?
          if (_stmt.isNull(4)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(4).toInt()
          }
          val _tmpUpdatedAt: Int?
          if (_stmt.isNull(5)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(5).toInt()
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(6)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(6)
          }
          // subject, content, both timestamps and pending_action may be null; the timestamps are
          // read as Long and narrowed to Int.
          _item_1 = ContactNoteDTO(_tmpUuid,_tmpContactUuid,_tmpSubject,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction)
          _tmpNotesListCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each phone number's list with the note rows whose phone matches. Its only caller is
   * fetchContactNumbers, which passes keys taken from the phone column.
   */
  private fun fetchNotes(connection: SQLiteConnection, map: ArrayMap<String, MutableList<NoteLocalDTO>>) {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        fetchNotes(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uuid`,`call_uuid`,`phone`,`subject`,`content`,`created_at`,`updated_at`,`pending_action` FROM `note` WHERE `phone` IN (")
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
      // The phone column both filters the query and selects the target list for each row.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "phone")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpNotesCollection: MutableList<NoteLocalDTO>? = map.get(_tmpKey)
        if (_tmpNotesCollection != null) {
          val _item_1: NoteLocalDTO
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(0)
          val _tmpCallUuid: String
          _tmpCallUuid = _stmt.getText(1)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(2)
          val _tmpSubject: String?
          if (_stmt.isNull(3)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(3)
          }
          val _tmpContent: String?
          if (_stmt.isNull(4)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(4)
          }
          val _tmpCreatedAt: Int?
          if (_stmt.isNull(5)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(5).toInt()
          }
          val _tmpUpdatedAt: Int?
          if (_stmt.isNull(6)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(6).toInt()
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(7)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(7)
          }
          _item_1 = NoteLocalDTO(_tmpUuid,_tmpCallUuid,_tmpPhone,_tmpSubject,_tmpContent,_tmpCreatedAt,_tmpUpdatedAt,_tmpPendingAction)
          _tmpNotesCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds price_proposal rows to the lists of the contact uuids found in relation_id. Rows are
   * matched only by relation_id; relation_type is read into the result but plays no part in the
   * filter.
   */
  private fun fetchPriceProposals(connection: SQLiteConnection, map: ArrayMap<String, MutableList<PriceProposalLocalDTO>>) {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        fetchPriceProposals(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`uuid`,`title`,`description`,`status`,`created_at`,`pdf_file`,`client`,`attr_not_show`,`is_draft`,`pending_action`,`relation_id`,`relation_type` FROM `price_proposal` WHERE `relation_id` IN (")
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
      // relation_id is the match key, and each row goes to the list of its own relation_id.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "relation_id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        // relation_id may be null, and a row with a null key is skipped; an IN clause never
        // matches null in any case.
        if (_tmpKey != null) {
          val _tmpPriceProposalsCollection: MutableList<PriceProposalLocalDTO>? = map.get(_tmpKey)
          if (_tmpPriceProposalsCollection != null) {
            val _item_1: PriceProposalLocalDTO
            val _tmpId: Int
            _tmpId = _stmt.getLong(0).toInt()
            val _tmpUuid: String?
            if (_stmt.isNull(1)) {
              _tmpUuid = null
            } else {
              _tmpUuid = _stmt.getText(1)
            }
            val _tmpTitle: String?
            if (_stmt.isNull(2)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(2)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(3)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(3)
            }
            val _tmpStatus: String?
            if (_stmt.isNull(4)) {
              _tmpStatus = null
            } else {
              _tmpStatus = _stmt.getText(4)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(5)
            val _tmpPdfFile: String?
            if (_stmt.isNull(6)) {
              _tmpPdfFile = null
            } else {
              _tmpPdfFile = _stmt.getText(6)
            }
            val _tmpClient: String?
            if (_stmt.isNull(7)) {
              _tmpClient = null
            } else {
              _tmpClient = _stmt.getText(7)
            }
            val _tmpAttrNotShow: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(8).toInt()
            _tmpAttrNotShow = _tmp != 0
            val _tmpIsDraft: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(9).toInt()
            _tmpIsDraft = _tmp_1 != 0
            val _tmpPendingAction: String?
            if (_stmt.isNull(10)) {
              _tmpPendingAction = null
            } else {
              _tmpPendingAction = _stmt.getText(10)
            }
            val _tmpRelation: RelationLocalDto
            val _tmpId_1: String?
            if (_stmt.isNull(11)) {
              _tmpId_1 = null
            } else {
              _tmpId_1 = _stmt.getText(11)
            }
            val _tmpType: String
            _tmpType = _stmt.getText(12)
            // Columns 11 and 12 form the nested relation, so relation_id is both the match key and
            // the id inside RelationLocalDto.
            _tmpRelation = RelationLocalDto(_tmpId_1,_tmpType)
            // Constructor order differs from column order: the relation comes right after
            // created_at and before pdf_file.
            _item_1 = PriceProposalLocalDTO(_tmpId,_tmpUuid,_tmpTitle,_tmpDescription,_tmpStatus,_tmpCreatedAt,_tmpRelation,_tmpPdfFile,_tmpClient,_tmpAttrNotShow,_tmpIsDraft,_tmpPendingAction)
            _tmpPriceProposalsCollection.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each contact uuid's list with its tag rows; like fetchContactNotes, it loads no
   * children.
   */
  private fun fetchTags(connection: SQLiteConnection, map: ArrayMap<String, MutableList<TagLocalDTO>>) {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        fetchTags(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`contact_uuid`,`phone`,`name`,`color`,`priority`,`pending_action`,`updated_at` FROM `tag` WHERE `contact_uuid` IN (")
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
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpTagsListCollection: MutableList<TagLocalDTO>? = map.get(_tmpKey)
        if (_tmpTagsListCollection != null) {
          val _item_1: TagLocalDTO
          val _tmpId: Int
          _tmpId = _stmt.getLong(0).toInt()
          val _tmpContactUuid: String
          _tmpContactUuid = _stmt.getText(1)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(2)
          val _tmpName: String
          _tmpName = _stmt.getText(3)
          val _tmpColor: String
          _tmpColor = _stmt.getText(4)
          val _tmpPriority: Int
          _tmpPriority = _stmt.getLong(5).toInt()
          val _tmpPendingAction: String?
          if (_stmt.isNull(6)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(6)
          }
          val _tmpUpdatedAt: Int?
          if (_stmt.isNull(7)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(7).toInt()
          }
          // Only pending_action and updated_at may be null; id, priority and updated_at are
          // narrowed from Long to Int.
          _item_1 = TagLocalDTO(_tmpId,_tmpContactUuid,_tmpPhone,_tmpName,_tmpColor,_tmpPriority,_tmpPendingAction,_tmpUpdatedAt)
          _tmpTagsListCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are required, because every column is read directly as text, an integer
     * or a 0/nonzero flag.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
