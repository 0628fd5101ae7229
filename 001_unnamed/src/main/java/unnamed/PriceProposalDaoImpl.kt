/*
 * Runs the price-proposal operations of ProposalDataSource against a RoomDatabase: deleting a
 * proposal by uuid, clearing its pending action, changing a business-details logo URI, and loading
 * every proposal that still has a pending action along with its items, settings and business
 * details. Writes go through performBlocking on a writable connection inside a transaction, and
 * the read is wrapped in an RxJava Single. Loading happens in stages. getProposals collects
 * proposal ids into LongSparseArray maps, and the item and settings helpers fill those maps. The
 * settings helper then fills a second map, keyed by settings id, through the business-details
 * helper, with one IN query per batch of keys.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.BusinessDetailsLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalItemLocalDTO
import ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalSettingsLocalDTO

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Single

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
@OptIn(kotlin.ExperimentalStdlibApi::class)
class PriceProposalDaoImpl(
  `__db`: RoomDatabase,
) : ProposalDataSource() {
  /**
   * The database that every operation here opens its connection on.
   */
  val __db: RoomDatabase

  /**
   * Insert adapters for the four tables, built once in init. Each writes with INSERT OR REPLACE.
   */
  val __priceProposalLocalDTOAdapter: EntityInsertAdapter<PriceProposalLocalDTO>

  val __proposalSettingsLocalDTOAdapter: EntityInsertAdapter<ProposalSettingsLocalDTO>

  val __businessDetailsLocalDTOAdapter: EntityInsertAdapter<BusinessDetailsLocalDTO>

  val __proposalItemLocalDTOAdapter: EntityInsertAdapter<ProposalItemLocalDTO>

  /**
   * Update adapter that rewrites a price_proposal row matched by its integer id.
   */
  val __updateAdapterOfPriceProposalLocalDTO_1: EntityDeleteOrUpdateAdapter<PriceProposalLocalDTO>
  /**
   * The constructor parameter has the same backticked name as the property, so the right-hand __db
   * refers to the parameter. One instance of each adapter is then created.
   */
  init {
    this.__db = __db
    this.__priceProposalLocalDTOAdapter = PriceProposalInsertAdapter()
    this.__proposalSettingsLocalDTOAdapter = ProposalSettingsInsertAdapter()
    this.__businessDetailsLocalDTOAdapter = BusinessDetailsInsertAdapter()
    this.__proposalItemLocalDTOAdapter = ProposalItemInsertAdapter()
    this.__updateAdapterOfPriceProposalLocalDTO_1 = PriceProposalUpdateAdapter()
  }

  /**
   * Deletes the price_proposal rows whose uuid equals proposalId. A uuid with no match deletes
   * nothing and raises no error. The arguments mean not read-only and in a transaction, and the
   * caller's thread blocks until the work is done.
   */
  override fun dismissProposal(proposalId: String) {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM price_proposal WHERE uuid = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, proposalId)
        // step() executes the DELETE. Its boolean result is not used, because a DELETE returns no
        // rows.
        _stmt.step()
      }
    }
  }

  /**
   * Emits, on subscription, every proposal with a non-null pending action, oldest created_at
   * first, each paired with its item list and its settings plus business details.
   */
  override fun getProposals(): Single<List<PriceProposalWithDetails>> {
    // The joins, the WHERE filter on pending_action, GROUP BY proposal_id (one row per proposal)
    // and the ORDER BY decide which proposals appear and in what order. Only result columns 0 to
    // 12, the proposal's own fields, are read below. Items, settings and business details come
    // from the separate relationship queries.
    val _sql: String = "\n    \n    SELECT\n    \n    \n    price_proposal.id AS proposal_id,\n    price_proposal.uuid AS proposal_uuid ,\n    price_proposal.title AS proposal_title,\n    price_proposal.description AS proposal_description,\n    price_proposal.status AS proposal_status,\n    price_proposal.created_at AS proposal_created_at,\n    price_proposal.client AS proposal_client,\n    price_proposal.pdf_file AS proposal_pdf_file,\n    price_proposal.pending_action AS proposal_pending_action,\n    price_proposal.relation_id AS proposal_relation_id,\n    price_proposal.relation_type AS proposal_relation_type,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    price_proposal.is_draft AS proposal_is_draft,\n\n    price_proposal_item.id AS item_id,\n    price_proposal_item.price_proposal_id AS item_price_proposal_id,\n    price_proposal_item._order AS item__order,\n    price_proposal_item.qty AS item_qty,\n    price_proposal_item.amount AS item_amount,\n    price_proposal_item.description AS item_description,\n\n    price_proposal_settings.id AS settings_id,\n    price_proposal_settings.price_proposal_id AS settings_price_proposal_id,\n    price_proposal_settings.start_price AS settings_start_price,\n    price_proposal_settings.validity AS settings_validity,\n    price_proposal_settings.currency AS settings_currency,\n    price_proposal_settings.include_tax AS settings_include_tax,\n    price_proposal_settings.tax_rate AS settings_tax_rate,\n    price_proposal_settings.footer_text AS settings_footer_text,\n \n    price_proposal_business_details.id AS business_details_id,\n    price_proposal_business_details.uuid AS business_details_uuid,\n    price_proposal_business_details.price_proposal_settings_id AS business_details_price_proposal_settings_id,\n    price_proposal_business_details.logo_uri AS business_details_logo_uri,\n    price_proposal_business_details.name AS business_details_name,\n    price_proposal_business_details.description AS business_details_description,\n    price_proposal_business_details.phone AS business_details_phone,\n    price_proposal_business_details.email AS business_details_email,\n    price_proposal_business_details.address AS business_details_address,\n    price_proposal_business_details.website AS business_details_website,\n    price_proposal_business_details.more_details AS business_details_more_details\n\n\n    FROM \n    \n    price_proposal\n    LEFT JOIN price_proposal_item ON price_proposal.id = price_proposal_item.price_proposal_id\n    LEFT JOIN price_proposal_settings ON price_proposal.id = price_proposal_settings.price_proposal_id\n    LEFT JOIN price_proposal_business_details ON price_proposal_settings.id = price_proposal_business_details.price_proposal_settings_id\n  \n    \n    WHERE\n    proposal_pending_action IS NOT NULL\n    \n    GROUP BY proposal_id\n    ORDER BY \n    proposal_created_at ASC\n"
    // The arguments mean read-only and in a transaction, so the main query and every relationship
    // query read the same database state.
    return RxRoom.createSingle(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Both maps are keyed by proposal id, which is column 0. Item entries start as empty
        // lists, and settings entries start as null placeholders that __fetchRelationshipSettings
        // replaces.
        val _itemMap: LongSparseArray<MutableList<ProposalItemLocalDTO>> =
            LongSparseArray<MutableList<ProposalItemLocalDTO>>()
        val _settingsMap: LongSparseArray<SettingsWithBusinessDetails?> =
            LongSparseArray<SettingsWithBusinessDetails?>()
        // First pass collects the proposal ids so the relations can be loaded before building the results.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(0)
          // GROUP BY already gives one row per id, and the containsKey checks keep the first entry
          // if an id repeats.
          if (!_itemMap.containsKey(_key)) {
            _itemMap.put(_key, ArrayList<ProposalItemLocalDTO>())
          }
          val _key_1: Long = _stmt.getLong(0)
          if (!_settingsMap.containsKey(_key_1)) {
            _settingsMap.put(_key_1, null)
          }
        }
        // reset() rewinds the statement so the second loop reads the same rows again from the
        // start.
        _stmt.reset()
        // Relations must be loaded between the two passes, because the second pass reads the
        // filled maps and throws on any settings entry that is still null.
        this@PriceProposalDaoImpl.__fetchRelationshipProposalItems(_connection,
            _itemMap)
        this@PriceProposalDaoImpl.__fetchRelationshipSettings(_connection,
            _settingsMap)
        val _result: MutableList<PriceProposalWithDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: PriceProposalWithDetails
          val _tmpId: Int
          // Indexes are fixed positions in the SELECT list, from 0 (proposal_id) to 12
          // (proposal_is_draft).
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
          val _tmpClient: String?
          if (_stmt.isNull(6)) {
            _tmpClient = null
          } else {
            _tmpClient = _stmt.getText(6)
          }
          val _tmpPdfFileUri: String?
          if (_stmt.isNull(7)) {
            _tmpPdfFileUri = null
          } else {
            _tmpPdfFileUri = _stmt.getText(7)
          }
          val _tmpPendingAction: String?
          if (_stmt.isNull(8)) {
            _tmpPendingAction = null
          } else {
            _tmpPendingAction = _stmt.getText(8)
          }
          val _tmpId_1: String?
          if (_stmt.isNull(9)) {
            _tmpId_1 = null
          } else {
            _tmpId_1 = _stmt.getText(9)
          }
          val _tmpType: String
          // created_at and relation_type are read with no null check, so they are treated as
          // always present.
          _tmpType = _stmt.getText(10)
          val _tmpRelation: RelationLocalDto
          // relation_id and relation_type are combined into one RelationLocalDto, which
          // PriceProposalInsertAdapter splits back into two columns.
          _tmpRelation = RelationLocalDto(_tmpId_1, _tmpType)
          val _tmpNotShow: Boolean
          // Booleans are stored as integers, and any non-zero value counts as true. Example: 1
          // gives true and 0 gives false.
          _tmpNotShow = _stmt.getLong(11).toInt() != 0
          val _tmpIsDraft: Boolean
          _tmpIsDraft = _stmt.getLong(12).toInt() != 0
          val _tmpFirst: PriceProposalLocalDTO
          // The argument order differs from the column order: pdf file comes before client here.
          _tmpFirst = PriceProposalLocalDTO(_tmpId, _tmpUuid, _tmpTitle, _tmpDescription, _tmpStatus,
              _tmpCreatedAt, _tmpRelation, _tmpPdfFileUri, _tmpClient, _tmpNotShow, _tmpIsDraft,
              _tmpPendingAction)
          // Every id was added in the first pass, and a proposal with no items gets its empty
          // list, not null.
          val _tmpItemsCollection: MutableList<ProposalItemLocalDTO>? = _itemMap.get(_stmt.getLong(0))
          if (_tmpItemsCollection == null) {
            error("Required value was null.")
          }
          // A proposal with no price_proposal_settings row keeps its null placeholder. error()
          // then throws IllegalStateException, and the whole Single fails with it instead of
          // emitting a partial list.
          val _tmpSettingsCollection: SettingsWithBusinessDetails? = _settingsMap.get(_stmt.getLong(0))
          if (_tmpSettingsCollection == null) {
            error("Relationship item 'settings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'proposal_id' and entityColumn named 'price_proposal_id'.")
          }
          _item = PriceProposalWithDetails(_tmpFirst, _tmpItemsCollection, _tmpSettingsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement even when mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Sets pending_action to NULL for the proposal with this uuid. Because getProposals keeps only
   * rows whose pending action is not null, this removes the proposal from its results.
   */
  override fun confirmProposal(proposalId: String) {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "\n    UPDATE \n    price_proposal \n\n    SET \n    pending_action = NULL \n    \n    WHERE \n    uuid = ?\n"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, proposalId)
        _stmt.step()
      }
    }
  }

  /**
   * Sets logo_uri on the business-details row whose uuid equals businessDetailsId. A null uri
   * clears the column.
   */
  override fun setBusinessDetailsUri(businessDetailsId: String, uri: String?) {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "\n    UPDATE \n    price_proposal_business_details \n\n    SET \n    logo_uri = ? \n    \n    WHERE \n    uuid = ?\n"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (uri == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, uri)
        }
        // Placeholder order follows the SQL: 1 is the new logo_uri and 2 is the uuid in the WHERE
        // clause.
        _argIndex = 2
        _stmt.bindText(_argIndex, businessDetailsId)
        _stmt.step()
      }
    }
  }

  /**
   * Fills _map, which is keyed by settings id, with the business-details row whose
   * price_proposal_settings_id equals each key. Keys with no row keep their null value. If several
   * rows share one settings id, the last row read overwrites the earlier ones.
   */
  fun __fetchRelationshipBusinessDetails(_connection: SQLiteConnection, _map: LongSparseArray<BusinessDetailsLocalDTO?>) {
    // With no keys there is nothing to fetch, and this also avoids building an IN () list with no
    // placeholders.
    if (_map.isEmpty()) {
      return
    }
    // 999 is SQLite's default limit on bound parameters in one statement. Larger maps are split
    // into chunks of at most 999 keys, and each chunk is fetched by a recursive call. Example:
    // 2,500 keys run as 999, 999 and 502. false tells the helper the values are single objects, so
    // each chunk's results are written back into _map.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) {_tmpMap ->
        __fetchRelationshipBusinessDetails(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`uuid`,`price_proposal_settings_id`,`logo_uri`,`name`,`description`,`phone`,`fax`,`email`,`address`,`website`,`more_details` FROM `price_proposal_business_details` WHERE `price_proposal_settings_id` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes one ? per key, separated by commas. Example: 3 keys give ?,?,?.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order, so placeholder n holds the key at index n-1.
    for (_item: Int in 0 until _map.size()) {
      val _tmpKey: Long = _map.keyAt(_item)
      _stmt.bindLong(_argIndex, _tmpKey)
      _argIndex++
    }
    try {
      // The join column is found by name. If it were missing (-1), rows could not be matched to
      // keys, so the method returns with _map unchanged, and the finally block still closes the
      // statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "price_proposal_settings_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The other columns are read by their fixed positions in the SELECT list above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfUuid: Int = 1
      val _columnIndexOfPriceProposalSettingsId: Int = 2
      val _columnIndexOfLogoUri: Int = 3
      val _columnIndexOfName: Int = 4
      val _columnIndexOfDescription: Int = 5
      val _columnIndexOfPhone: Int = 6
      val _columnIndexOfFax: Int = 7
      val _columnIndexOfEmail: Int = 8
      val _columnIndexOfAddress: Int = 9
      val _columnIndexOfWebsite: Int = 10
      val _columnIndexOfMoreDetails: Int = 11
      while (_stmt.step()) {
        val _tmpKey_1: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
        }
        // Rows with a null settings id, or with an id that was not requested, are skipped.
        if (_tmpKey_1 != null && _map.containsKey(_tmpKey_1)) {
          val _item_1: BusinessDetailsLocalDTO
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpPriceProposalSettingsId: Long?
          if (_stmt.isNull(_columnIndexOfPriceProposalSettingsId)) {
            _tmpPriceProposalSettingsId = null
          } else {
            _tmpPriceProposalSettingsId = _stmt.getLong(_columnIndexOfPriceProposalSettingsId)
          }
          val _tmpLogoUri: String?
          if (_stmt.isNull(_columnIndexOfLogoUri)) {
            _tmpLogoUri = null
          } else {
            _tmpLogoUri = _stmt.getText(_columnIndexOfLogoUri)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpFax: String?
          if (_stmt.isNull(_columnIndexOfFax)) {
            _tmpFax = null
          } else {
            _tmpFax = _stmt.getText(_columnIndexOfFax)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpWebsite: String?
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
          }
          val _tmpMoreDetails: String?
          if (_stmt.isNull(_columnIndexOfMoreDetails)) {
            _tmpMoreDetails = null
          } else {
            _tmpMoreDetails = _stmt.getText(_columnIndexOfMoreDetails)
          }
          _item_1 = BusinessDetailsLocalDTO(_tmpId, _tmpUuid, _tmpPriceProposalSettingsId,
              _tmpLogoUri, _tmpName, _tmpDescription, _tmpPhone, _tmpFax, _tmpEmail, _tmpAddress,
              _tmpWebsite, _tmpMoreDetails)
          // Replaces the null placeholder for this settings id with the row read.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends each price_proposal_item row to the list stored under its price_proposal_id. The lists
   * are the ones getProposals created, so they are filled in place. Rows are added in the order
   * SQLite returns them, because the query has no ORDER BY on _order.
   */
  fun __fetchRelationshipProposalItems(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<ProposalItemLocalDTO>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // true marks the values as lists. The chunks fill the same list objects, so nothing has to
      // be copied back.
      recursiveFetchLongSparseArray(_map, true) {_tmpMap ->
        __fetchRelationshipProposalItems(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`price_proposal_id`,`_order`,`description`,`qty`,`amount` FROM `price_proposal_item` WHERE `price_proposal_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Int in 0 until _map.size()) {
      val _tmpKey: Long = _map.keyAt(_item)
      _stmt.bindLong(_argIndex, _tmpKey)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "price_proposal_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions follow the SELECT list above, where description comes before qty and
      // amount.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfPriceProposalId: Int = 1
      val _columnIndexOfOrder: Int = 2
      val _columnIndexOfDescription: Int = 3
      val _columnIndexOfQty: Int = 4
      val _columnIndexOfAmount: Int = 5
      while (_stmt.step()) {
        val _tmpKey_1: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
        }
        // A null key, or a key with no list in _map, means the row was not requested, so it is
        // dropped.
        if (_tmpKey_1 != null) {
          val _tmpRelation: MutableList<ProposalItemLocalDTO>? = _map.get(_tmpKey_1)
          if (_tmpRelation != null) {
            val _item_1: ProposalItemLocalDTO
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpPriceProposalId: Long?
            if (_stmt.isNull(_columnIndexOfPriceProposalId)) {
              _tmpPriceProposalId = null
            } else {
              _tmpPriceProposalId = _stmt.getLong(_columnIndexOfPriceProposalId)
            }
            val _tmpOrder: Int
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpQty: Double
            // qty and amount are read as doubles with no null check.
            _tmpQty = _stmt.getDouble(_columnIndexOfQty)
            val _tmpAmount: Double
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
            _item_1 = ProposalItemLocalDTO(_tmpId, _tmpPriceProposalId, _tmpOrder, _tmpDescription,
                _tmpQty, _tmpAmount)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each null placeholder in _map, which is keyed by proposal id, with that proposal's
   * settings row and its business details. The method uses its own two passes: it first collects
   * settings ids, loads business details for them, then rewinds and builds each
   * SettingsWithBusinessDetails.
   */
  fun __fetchRelationshipSettings(_connection: SQLiteConnection, _map: LongSparseArray<SettingsWithBusinessDetails?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) {_tmpMap ->
        __fetchRelationshipSettings(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // This query also reads include_total_price and customer_details, which are not in
    // getProposals' join.
    _stringBuilder.append("SELECT `id`,`price_proposal_id`,`start_price`,`validity`,`currency`,`include_tax`,`tax_rate`,`footer_text`,`include_total_price`,`customer_details` FROM `price_proposal_settings` WHERE `price_proposal_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Int in 0 until _map.size()) {
      val _tmpKey: Long = _map.keyAt(_item)
      _stmt.bindLong(_argIndex, _tmpKey)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "price_proposal_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfPriceProposalId: Int = 1
      val _columnIndexOfStartPrice: Int = 2
      val _columnIndexOfValidity: Int = 3
      val _columnIndexOfCurrency: Int = 4
      val _columnIndexOfIncludeTax: Int = 5
      val _columnIndexOfTaxRate: Int = 6
      val _columnIndexOfFooterText: Int = 7
      val _columnIndexOfIncludeTotalPrice: Int = 8
      val _columnIndexOfCustomerDetails: Int = 9
      // Business details are keyed by the settings id.
      val _tmpBusinessDetailsLocalDtosMap: LongSparseArray<BusinessDetailsLocalDTO?> =
          LongSparseArray<BusinessDetailsLocalDTO?>()
      // The first pass reads only the settings id in column 0, and every settings row returned
      // gets a null slot in the business-details map.
      while (_stmt.step()) {
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
        _tmpBusinessDetailsLocalDtosMap.put(_tmpKey_1, null)
      }
      // Rewinds only after the business details have been loaded, so the map is complete when the
      // second pass reads it.
      _stmt.reset()
      this@PriceProposalDaoImpl.__fetchRelationshipBusinessDetails(_connection,
          _tmpBusinessDetailsLocalDtosMap)
      while (_stmt.step()) {
        val _tmpKey_2: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getLong(_itemKeyIndex)
        }
        // Only requested proposal ids get a value. If one proposal has two settings rows, the last
        // one read is kept.
        if (_tmpKey_2 != null && _map.containsKey(_tmpKey_2)) {
          val _item_1: SettingsWithBusinessDetails
          val _tmpFirst: ProposalSettingsLocalDTO
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPriceProposalId: Long?
          if (_stmt.isNull(_columnIndexOfPriceProposalId)) {
            _tmpPriceProposalId = null
          } else {
            _tmpPriceProposalId = _stmt.getLong(_columnIndexOfPriceProposalId)
          }
          val _tmpStartPrice: Int
          _tmpStartPrice = _stmt.getLong(_columnIndexOfStartPrice).toInt()
          val _tmpValidity: Int
          _tmpValidity = _stmt.getLong(_columnIndexOfValidity).toInt()
          val _tmpCurrency: String
          // currency and footer_text are read as text with no null check.
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          val _tmpIncludeTax: Boolean
          _tmpIncludeTax = _stmt.getLong(_columnIndexOfIncludeTax).toInt() != 0
          val _tmpTaxRate: Float
          // tax_rate is read as a double and narrowed to Float. Example: 0.2 becomes 0.2f.
          _tmpTaxRate = _stmt.getDouble(_columnIndexOfTaxRate).toFloat()
          val _tmpFooterText: String
          _tmpFooterText = _stmt.getText(_columnIndexOfFooterText)
          val _tmpIncludeTotalPrice: Boolean
          _tmpIncludeTotalPrice = _stmt.getLong(_columnIndexOfIncludeTotalPrice).toInt() != 0
          val _tmpCustomerDetails: String?
          if (_stmt.isNull(_columnIndexOfCustomerDetails)) {
            _tmpCustomerDetails = null
          } else {
            _tmpCustomerDetails = _stmt.getText(_columnIndexOfCustomerDetails)
          }
          _tmpFirst = ProposalSettingsLocalDTO(_tmpId, _tmpPriceProposalId, _tmpStartPrice,
              _tmpValidity, _tmpCurrency, _tmpIncludeTax, _tmpTaxRate, _tmpFooterText,
              _tmpIncludeTotalPrice, _tmpCustomerDetails)
          val _tmpSecond: BusinessDetailsLocalDTO?
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfId)
          // A settings row with no business-details row keeps null here, and that null is
          // accepted, unlike a missing settings row in getProposals.
          _tmpSecond = _tmpBusinessDetailsLocalDtosMap.get(_tmpKey_3)
          _item_1 = SettingsWithBusinessDetails(_tmpFirst, _tmpSecond)
          _map.put(_tmpKey_2, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because this DAO declares no type converters.
     */
    public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
  }
}
