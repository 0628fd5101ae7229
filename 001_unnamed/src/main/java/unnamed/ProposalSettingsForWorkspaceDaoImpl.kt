/*
 * Stores and reads per-workspace price proposal settings and their business details in two SQLite
 * tables through Room, implementing the abstract ProposalSettingsForWorkspaceDao. The constructor
 * builds two insert adapters and two update adapters once, and every later write reuses them.
 * Writes go through performBlocking in a write transaction. Reads either map one settings row
 * directly or, for the ProposalSettingsWithDetails results, make two passes over the settings row:
 * the first collects settings uuids into a map, loadBusinessDetails fills that map from the
 * details table, and the second pass builds the result from the row and its looked-up details. Rx
 * variants wrap the same query logic in a Maybe, Observable or Completable.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsForWorkspaceDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.settingsforworkspace.BusinessDetailsForWorkspaceDTO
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
import kotlin.reflect.KClass

/**
 * Takes the RoomDatabase that every query, statement and transaction in this class runs against.
 * Nothing here opens or closes the database itself; each method borrows a connection through
 * performBlocking or RxRoom only for the length of its block.
 */
class ProposalSettingsForWorkspaceDaoImpl(
    __db: RoomDatabase
) : ProposalSettingsForWorkspaceDao() {
    /**
     * Shared database handle, set once in init and passed to every performBlocking and RxRoom
     * call, so all methods share its connection pool and transaction handling.
     */
    val __db: RoomDatabase
    /**
     * Binds a settings DTO into the settings-table INSERT OR IGNORE statement. It is used by
     * insertSettings and insertSettingsList, so changing its conflict clause changes both.
     */
    val __insertAdapterOfProposalSettingsForWorkspaceDTO: EntityInsertAdapter<ProposalSettingsForWorkspaceDTO>
    /**
     * Binds a business-details DTO into an INSERT OR REPLACE statement. Unlike the settings
     * insert, a conflicting row is overwritten rather than kept.
     */
    val __insertAdapterOfBusinessDetailsForWorkspaceDTO: EntityInsertAdapter<BusinessDetailsForWorkspaceDTO>
    /**
     * Updates a settings row matched by its uuid. It is shared by update for one row and
     * updateSettingsList for many.
     */
    val __updateAdapterOfProposalSettingsForWorkspaceDTO: EntityDeleteOrUpdateAdapter<ProposalSettingsForWorkspaceDTO>
    /**
     * Updates a business-details row matched by its uuid. It is used only by
     * updateBusinessDetails.
     */
    val __updateAdapterOfBusinessDetailsForWorkspaceDTO: EntityDeleteOrUpdateAdapter<BusinessDetailsForWorkspaceDTO>

    /**
     * Builds all four adapters as anonymous objects up front. Each adapter's column list in
     * createQuery must stay in step with the bind positions below: adding a column means changing
     * both the SQL text and every bindX index after it.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfProposalSettingsForWorkspaceDTO =
            object : EntityInsertAdapter<ProposalSettingsForWorkspaceDTO>() {
                // If the row would break a uniqueness constraint, SQLite skips it silently and
                // leaves the stored row as it was, so this insert never overwrites existing
                // settings. The 13 columns here map one-to-one onto bind positions 1 to 13.
                public override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `price_proposal_settings_for_workspace` (`uuid`,`workspace_id`,`start_price`,`validity`,`currency`,`include_tax`,`tax_rate`,`footer_text`,`include_total_price`,`customer_details`,`created_at`,`updated_at`,`pending_action`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Fills placeholders 1 to 13 in the same order as the column list. Position 1 is
                // uuid and position 13 is pending_action, so swapping two lines here writes values
                // into the wrong columns without any error.
                public override fun bind(
                    statement: SQLiteStatement,
                    entity: ProposalSettingsForWorkspaceDTO
                ) {
                    statement.bindText(1, entity.uuid)
                    statement.bindText(2, entity.workspaceId)
                    // startPrice and validity are Ints widened to Long for SQLite's INTEGER
                    // binding. The read side narrows them back with toInt, so any Int value
                    // round-trips exactly.
                    statement.bindLong(3, entity.startPrice.toLong())
                    statement.bindLong(4, entity.validity.toLong())
                    statement.bindText(5, entity.currency)
                    // SQLite has no boolean type, so true is stored as 1 and false as 0. The
                    // readers treat any non-zero value as true.
                    statement.bindLong(6, if (entity.includeTax) 1L else 0L)
                    // taxRate is a Float widened to Double for binding. For example, 0.17f is
                    // stored as 0.17000000178813934 and turns back into 0.17f when the readers
                    // call toFloat, so the value round-trips.
                    statement.bindDouble(7, entity.taxRate.toDouble())
                    statement.bindText(8, entity.footerText)
                    statement.bindLong(9, if (entity.includeTotalPrice) 1L else 0L)
                    // customerDetails is nullable, so a null binds SQL NULL instead of calling
                    // bindText, which takes a non-null String. The read side checks isNull on this
                    // column for the same reason.
                    val _tmpCustomerDetails: String? = entity.customerDetails
                    if (_tmpCustomerDetails == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpCustomerDetails)
                    }
                    // created_at and updated_at are stored as raw Long values with no conversion.
                    // Whatever unit the DTO uses is kept as it is.
                    statement.bindLong(11, entity.createdAt)
                    statement.bindLong(12, entity.updatedAt)
                    // pending_action is the nullable column that findPendingSettings filters on
                    // with IS NOT NULL and that clearPendingActions sets back to null. Binding
                    // null here therefore means the row has nothing pending.
                    val _tmpPendingAction: String? = entity.pendingAction
                    if (_tmpPendingAction == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpPendingAction)
                    }
                }
            }
        this.__insertAdapterOfBusinessDetailsForWorkspaceDTO =
            object : EntityInsertAdapter<BusinessDetailsForWorkspaceDTO>() {
                // On a uniqueness conflict, SQLite deletes the existing row and inserts this one,
                // so saving details with an existing key replaces every column, including
                // resetting omitted optional fields to NULL.
                public override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `price_proposal_business_details_for_workspace` (`uuid`,`price_proposal_settings_id`,`logo_uri`,`name`,`description`,`phone`,`fax`,`email`,`address`,`website`,`more_details`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

                // Positions 1 and 2 (uuid and price_proposal_settings_id) are non-null text.
                // Positions 3 to 11 are each optional and bound as NULL when the getter returns
                // null. price_proposal_settings_id is the column loadBusinessDetails matches
                // against settings uuids.
                public override fun bind(
                    statement: SQLiteStatement,
                    entity: BusinessDetailsForWorkspaceDTO
                ) {
                    statement.bindText(1, entity.getUuid())
                    statement.bindText(2, entity.getPriceProposalSettingsId())
                    // Each optional field is read once into a local so that the null check and the
                    // bindText call see the same value.
                    val _tmpLogoUri: String? = entity.getLogoUri()
                    if (_tmpLogoUri == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpLogoUri)
                    }
                    val _tmpName: String? = entity.getName()
                    if (_tmpName == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpName)
                    }
                    val _tmpDescription: String? = entity.getDescription()
                    if (_tmpDescription == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmpDescription)
                    }
                    val _tmpPhone: String? = entity.getPhone()
                    if (_tmpPhone == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpPhone)
                    }
                    val _tmpFax: String? = entity.getFax()
                    if (_tmpFax == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpFax)
                    }
                    val _tmpEmail: String? = entity.getEmail()
                    if (_tmpEmail == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpEmail)
                    }
                    val _tmpAddress: String? = entity.getAddress()
                    if (_tmpAddress == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpAddress)
                    }
                    val _tmpWebsite: String? = entity.getWebsite()
                    if (_tmpWebsite == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpWebsite)
                    }
                    val _tmpMoreDetails: String? = entity.getMoreDetails()
                    if (_tmpMoreDetails == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindText(11, _tmpMoreDetails)
                    }
                }
            }
        this.__updateAdapterOfProposalSettingsForWorkspaceDTO =
            object : EntityDeleteOrUpdateAdapter<ProposalSettingsForWorkspaceDTO>() {
                // Sets every column from the DTO and finds the row by its current uuid. UPDATE OR
                // ABORT makes a constraint violation fail this statement with an exception. If no
                // row has that uuid, nothing changes and no error is raised.
                public override fun createQuery(): String =
                    "UPDATE OR ABORT `price_proposal_settings_for_workspace` SET `uuid` = ?,`workspace_id` = ?,`start_price` = ?,`validity` = ?,`currency` = ?,`include_tax` = ?,`tax_rate` = ?,`footer_text` = ?,`include_total_price` = ?,`customer_details` = ?,`created_at` = ?,`updated_at` = ?,`pending_action` = ? WHERE `uuid` = ?"

                // Binds the same 13 values as the insert adapter and then, at position 14, the
                // uuid for the WHERE clause. This gives 14 placeholders in total.
                public override fun bind(
                    statement: SQLiteStatement,
                    entity: ProposalSettingsForWorkspaceDTO
                ) {
                    statement.bindText(1, entity.uuid)
                    statement.bindText(2, entity.workspaceId)
                    statement.bindLong(3, entity.startPrice.toLong())
                    statement.bindLong(4, entity.validity.toLong())
                    statement.bindText(5, entity.currency)
                    statement.bindLong(6, if (entity.includeTax) 1L else 0L)
                    statement.bindDouble(7, entity.taxRate.toDouble())
                    statement.bindText(8, entity.footerText)
                    statement.bindLong(9, if (entity.includeTotalPrice) 1L else 0L)
                    val _tmpCustomerDetails: String? = entity.customerDetails
                    if (_tmpCustomerDetails == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpCustomerDetails)
                    }
                    statement.bindLong(11, entity.createdAt)
                    statement.bindLong(12, entity.updatedAt)
                    val _tmpPendingAction: String? = entity.pendingAction
                    if (_tmpPendingAction == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpPendingAction)
                    }
                    // The WHERE key comes from the same entity.uuid as position 1. A row is
                    // therefore updated in place and its uuid is written back unchanged; changing
                    // a uuid through this adapter is not possible.
                    statement.bindText(14, entity.uuid)
                }
            }
        this.__updateAdapterOfBusinessDetailsForWorkspaceDTO =
            object : EntityDeleteOrUpdateAdapter<BusinessDetailsForWorkspaceDTO>() {
                // Same pattern for business details: 11 SET placeholders plus a 12th for the WHERE
                // uuid. A constraint violation aborts the statement.
                public override fun createQuery(): String =
                    "UPDATE OR ABORT `price_proposal_business_details_for_workspace` SET `uuid` = ?,`price_proposal_settings_id` = ?,`logo_uri` = ?,`name` = ?,`description` = ?,`phone` = ?,`fax` = ?,`email` = ?,`address` = ?,`website` = ?,`more_details` = ? WHERE `uuid` = ?"

                // Positions 1 to 11 mirror the insert adapter's order. Position 12 repeats the
                // uuid to select the row.
                public override fun bind(
                    statement: SQLiteStatement,
                    entity: BusinessDetailsForWorkspaceDTO
                ) {
                    statement.bindText(1, entity.getUuid())
                    statement.bindText(2, entity.getPriceProposalSettingsId())
                    val _tmpLogoUri: String? = entity.getLogoUri()
                    if (_tmpLogoUri == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpLogoUri)
                    }
                    val _tmpName: String? = entity.getName()
                    if (_tmpName == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpName)
                    }
                    val _tmpDescription: String? = entity.getDescription()
                    if (_tmpDescription == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmpDescription)
                    }
                    val _tmpPhone: String? = entity.getPhone()
                    if (_tmpPhone == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpPhone)
                    }
                    val _tmpFax: String? = entity.getFax()
                    if (_tmpFax == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpFax)
                    }
                    val _tmpEmail: String? = entity.getEmail()
                    if (_tmpEmail == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpEmail)
                    }
                    val _tmpAddress: String? = entity.getAddress()
                    if (_tmpAddress == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpAddress)
                    }
                    val _tmpWebsite: String? = entity.getWebsite()
                    if (_tmpWebsite == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpWebsite)
                    }
                    val _tmpMoreDetails: String? = entity.getMoreDetails()
                    if (_tmpMoreDetails == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindText(11, _tmpMoreDetails)
                    }
                    // The WHERE key, taken from getUuid() just as position 1 is.
                    statement.bindText(12, entity.getUuid())
                }
            }
    }

    /**
     * Inserts one settings row and returns the adapter's row id. Because the statement is INSERT
     * OR IGNORE, a conflicting uuid leaves the stored row untouched.
     */
    public override fun insertSettings(obj: ProposalSettingsForWorkspaceDTO): Long {
        // The arguments are the database, isReadOnly = false and inTransaction = true, so the
        // insert runs on a writable connection inside a transaction and blocks the calling thread
        // until it finishes.
        return performBlocking(__db, false, true, object : Function1<SQLiteConnection, Long> {
            override fun invoke(_connection: SQLiteConnection): Long {
                return __insertAdapterOfProposalSettingsForWorkspaceDTO.insertAndReturnId(
                    _connection,
                    obj
                )
            }
        })
    }

    /**
     * Inserts or replaces one business-details row and returns the adapter's row id, blocking in a
     * write transaction.
     */
    public override fun insertBusinessDetails(dto: BusinessDetailsForWorkspaceDTO): Long {
        return performBlocking(__db, false, true, object : Function1<SQLiteConnection, Long> {
            override fun invoke(_connection: SQLiteConnection): Long {
                return __insertAdapterOfBusinessDetailsForWorkspaceDTO.insertAndReturnId(
                    _connection,
                    dto
                )
            }
        })
    }

    /**
     * Runs the update adapter for one DTO. The count of changed rows from handle is discarded, so
     * a uuid that is not present passes silently.
     */
    public override fun update(obj: ProposalSettingsForWorkspaceDTO) {
        performBlocking(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                __updateAdapterOfProposalSettingsForWorkspaceDTO.handle(_connection, obj)
            }
        })
    }

    /**
     * Updates one business-details row by uuid. As with update, a missing row is not reported.
     */
    public override fun updateBusinessDetails(dto: BusinessDetailsForWorkspaceDTO) {
        performBlocking(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                __updateAdapterOfBusinessDetailsForWorkspaceDTO.handle(_connection, dto)
            }
        })
    }

    /**
     * Inserts the whole list in a single transaction and returns one id per element, in list
     * order. An empty list inserts nothing and returns an empty list.
     */
    public override fun insertSettingsList(obj: List<ProposalSettingsForWorkspaceDTO>): List<Long> {
        return performBlocking(__db, false, true, object : Function1<SQLiteConnection, List<Long>> {
            override fun invoke(_connection: SQLiteConnection): List<Long> {
                return __insertAdapterOfProposalSettingsForWorkspaceDTO.insertAndReturnIdsList(
                    _connection,
                    obj
                )
            }
        })
    }

    /**
     * Removes every business-details row whose price_proposal_settings_id equals the given
     * settings uuid. A settings row can have any number of such rows, and all are deleted. If none
     * match, nothing happens.
     */
    public override fun deleteDetailsBySettingsId(priceProposalSettingsUuid: String) {
        performBlocking(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                val _sql: String =
                    "DELETE FROM price_proposal_business_details_for_workspace WHERE price_proposal_settings_id=?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, priceProposalSettingsUuid)
                    // A single step executes the DELETE. There are no result rows to iterate.
                    _stmt.step()
                } finally {
                    // The statement is closed in finally so that it is released even when binding
                    // or execution throws.
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Looks up the first settings row for the workspace together with its business details. The
     * work is deferred until subscription, and a null result means the Maybe completes without a
     * value.
     */
    public override fun findSettingsByWorkspaceMaybe(workspaceId: String): Maybe<ProposalSettingsWithDetails> {
        val _sql: String =
            "SELECT * FROM price_proposal_settings_for_workspace WHERE workspace_id = ? LIMIT 1"
        // isReadOnly = true, inTransaction = false. The query, the details fetch and the second
        // pass all run on the same read connection inside this block.
        return RxRoom.createMaybe(__db, true, false, object : Function1<SQLiteConnection, ProposalSettingsWithDetails?> {
            override fun invoke(_connection: SQLiteConnection): ProposalSettingsWithDetails? {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, workspaceId)
                    // Each column position is resolved by name against the SELECT * result and
                    // throws if the column is missing. The later getText and getLong calls depend
                    // on these indices.
                    val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                    val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
                    val _columnIndexOfStartPrice: Int = getColumnIndexOrThrow(_stmt, "start_price")
                    val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
                    val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                    val _columnIndexOfIncludeTax: Int = getColumnIndexOrThrow(_stmt, "include_tax")
                    val _columnIndexOfTaxRate: Int = getColumnIndexOrThrow(_stmt, "tax_rate")
                    val _columnIndexOfFooterText: Int = getColumnIndexOrThrow(_stmt, "footer_text")
                    val _columnIndexOfIncludeTotalPrice: Int =
                        getColumnIndexOrThrow(_stmt, "include_total_price")
                    val _columnIndexOfCustomerDetails: Int =
                        getColumnIndexOrThrow(_stmt, "customer_details")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfPendingAction: Int =
                        getColumnIndexOrThrow(_stmt, "pending_action")
                    // First pass collects the settings ids so their business details can be loaded in one query
                    val _collectionBusinessDetails = ArrayMap<String, BusinessDetailsForWorkspaceDTO?>()
                    // The statement is stepped to exhaustion. With LIMIT 1, this loop runs at most
                    // once and the map ends with zero or one key, the settings uuid.
                    while (_stmt.step()) {
                        val _key: String = _stmt.getText(_columnIndexOfUuid)
                        _collectionBusinessDetails.put(_key, null)
                    }
                    // reset rewinds the statement so it can be stepped again. SQLite keeps the
                    // bound workspaceId across reset, so no rebinding is needed before the second
                    // pass.
                    _stmt.reset()
                    // Replaces each null value in the map with the matching business-details DTO
                    // where one exists. Keys with no details row stay mapped to null.
                    loadBusinessDetails(_connection, _collectionBusinessDetails)
                    val _result: ProposalSettingsWithDetails?
                    if (_stmt.step()) {
                        val _tmpSettings: ProposalSettingsForWorkspaceDTO
                        val _tmpUuid: String
                        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                        val _tmpWorkspaceId: String
                        _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
                        val _tmpStartPrice: Int
                        // The column is read as a Long and narrowed to Int. A stored value outside
                        // the Int range keeps only its low 32 bits, so 4294967297 would come back
                        // as 1.
                        _tmpStartPrice = _stmt.getLong(_columnIndexOfStartPrice).toInt()
                        val _tmpValidity: Int
                        _tmpValidity = _stmt.getLong(_columnIndexOfValidity).toInt()
                        val _tmpCurrency: String
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                        val _tmpIncludeTax: Boolean
                        val _tmp: Int = _stmt.getLong(_columnIndexOfIncludeTax).toInt()
                        // Any non-zero integer becomes true, so 1, 2 and -1 all read as true and
                        // only 0 reads as false.
                        _tmpIncludeTax = _tmp != 0
                        val _tmpTaxRate: Float
                        // Reads the REAL back as Double and narrows it to the DTO's Float.
                        _tmpTaxRate = _stmt.getDouble(_columnIndexOfTaxRate).toFloat()
                        val _tmpFooterText: String
                        _tmpFooterText = _stmt.getText(_columnIndexOfFooterText)
                        val _tmpIncludeTotalPrice: Boolean
                        val _tmp_1: Int = _stmt.getLong(_columnIndexOfIncludeTotalPrice).toInt()
                        _tmpIncludeTotalPrice = _tmp_1 != 0
                        val _tmpCustomerDetails: String?
                        if (_stmt.isNull(_columnIndexOfCustomerDetails)) {
                            _tmpCustomerDetails = null
                        } else {
                            _tmpCustomerDetails = _stmt.getText(_columnIndexOfCustomerDetails)
                        }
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
                        // The constructor arguments are positional and must match the DTO's
                        // parameter order: uuid, workspaceId, startPrice, validity, currency,
                        // includeTax, taxRate, footerText, includeTotalPrice, customerDetails,
                        // createdAt, updatedAt, pendingAction.
                        _tmpSettings = ProposalSettingsForWorkspaceDTO(
                            _tmpUuid, _tmpWorkspaceId, _tmpStartPrice,
                            _tmpValidity, _tmpCurrency, _tmpIncludeTax, _tmpTaxRate, _tmpFooterText,
                            _tmpIncludeTotalPrice, _tmpCustomerDetails, _tmpCreatedAt,
                            _tmpUpdatedAt, _tmpPendingAction
                        )
                        val _tmpBusinessDetails: BusinessDetailsForWorkspaceDTO?
                        val _key_1: String = _stmt.getText(_columnIndexOfUuid)
                        // Looks up the details by this row's uuid, the same key the first pass
                        // stored. The value is null when no details row references this settings
                        // uuid.
                        _tmpBusinessDetails = _collectionBusinessDetails.get(_key_1) as BusinessDetailsForWorkspaceDTO?
                        _result = ProposalSettingsWithDetails(_tmpSettings, _tmpBusinessDetails)
                    } else {
                        // No settings row matches the workspace.
                        _result = null
                    }
                    return _result
                } finally {
                    // Closes the statement in every case, including after an exception during
                    // mapping.
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Returns just the settings DTO for the first row in the workspace, without business details,
     * or null if there is none. It blocks the caller.
     */
    public override fun findSettingsByWorkspace(workspaceId: String): ProposalSettingsForWorkspaceDTO? {
        val _sql: String =
            "SELECT * FROM price_proposal_settings_for_workspace WHERE workspace_id = ? LIMIT 1"
        // isReadOnly = true, inTransaction = false: a single read on a reader connection with no
        // transaction around it.
        return performBlocking(__db, true, false, object : Function1<SQLiteConnection, ProposalSettingsForWorkspaceDTO?> {
            override fun invoke(_connection: SQLiteConnection): ProposalSettingsForWorkspaceDTO? {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, workspaceId)
                    val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                    val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
                    val _columnIndexOfStartPrice: Int = getColumnIndexOrThrow(_stmt, "start_price")
                    val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
                    val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                    val _columnIndexOfIncludeTax: Int = getColumnIndexOrThrow(_stmt, "include_tax")
                    val _columnIndexOfTaxRate: Int = getColumnIndexOrThrow(_stmt, "tax_rate")
                    val _columnIndexOfFooterText: Int = getColumnIndexOrThrow(_stmt, "footer_text")
                    val _columnIndexOfIncludeTotalPrice: Int =
                        getColumnIndexOrThrow(_stmt, "include_total_price")
                    val _columnIndexOfCustomerDetails: Int =
                        getColumnIndexOrThrow(_stmt, "customer_details")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfPendingAction: Int =
                        getColumnIndexOrThrow(_stmt, "pending_action")
                    val _result: ProposalSettingsForWorkspaceDTO?
                    if (_stmt.step()) {
                        val _tmpUuid: String
                        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                        val _tmpWorkspaceId: String
                        _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
                        val _tmpStartPrice: Int
                        _tmpStartPrice = _stmt.getLong(_columnIndexOfStartPrice).toInt()
                        val _tmpValidity: Int
                        _tmpValidity = _stmt.getLong(_columnIndexOfValidity).toInt()
                        val _tmpCurrency: String
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                        val _tmpIncludeTax: Boolean
                        val _tmp: Int = _stmt.getLong(_columnIndexOfIncludeTax).toInt()
                        _tmpIncludeTax = _tmp != 0
                        val _tmpTaxRate: Float
                        _tmpTaxRate = _stmt.getDouble(_columnIndexOfTaxRate).toFloat()
                        val _tmpFooterText: String
                        _tmpFooterText = _stmt.getText(_columnIndexOfFooterText)
                        val _tmpIncludeTotalPrice: Boolean
                        val _tmp_1: Int = _stmt.getLong(_columnIndexOfIncludeTotalPrice).toInt()
                        _tmpIncludeTotalPrice = _tmp_1 != 0
                        val _tmpCustomerDetails: String?
                        if (_stmt.isNull(_columnIndexOfCustomerDetails)) {
                            _tmpCustomerDetails = null
                        } else {
                            _tmpCustomerDetails = _stmt.getText(_columnIndexOfCustomerDetails)
                        }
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
                        _result = ProposalSettingsForWorkspaceDTO(
                            _tmpUuid, _tmpWorkspaceId, _tmpStartPrice,
                            _tmpValidity, _tmpCurrency, _tmpIncludeTax, _tmpTaxRate, _tmpFooterText,
                            _tmpIncludeTotalPrice, _tmpCustomerDetails, _tmpCreatedAt,
                            _tmpUpdatedAt, _tmpPendingAction
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Like the Maybe lookup, but it only considers rows whose pending_action is not NULL, and it
     * returns synchronously. The result is null when the workspace has no row with a pending
     * action.
     */
    public override fun findPendingSettings(workspaceId: String): ProposalSettingsWithDetails? {
        val _sql: String =
            "SELECT * FROM price_proposal_settings_for_workspace WHERE pending_action IS NOT NULL AND workspace_id =? LIMIT 1"
        return performBlocking(__db, true, false, object : Function1<SQLiteConnection, ProposalSettingsWithDetails?> {
            override fun invoke(_connection: SQLiteConnection): ProposalSettingsWithDetails? {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, workspaceId)
                    val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                    val _columnIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
                    val _columnIndexOfStartPrice: Int = getColumnIndexOrThrow(_stmt, "start_price")
                    val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
                    val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                    val _columnIndexOfIncludeTax: Int = getColumnIndexOrThrow(_stmt, "include_tax")
                    val _columnIndexOfTaxRate: Int = getColumnIndexOrThrow(_stmt, "tax_rate")
                    val _columnIndexOfFooterText: Int = getColumnIndexOrThrow(_stmt, "footer_text")
                    val _columnIndexOfIncludeTotalPrice: Int =
                        getColumnIndexOrThrow(_stmt, "include_total_price")
                    val _columnIndexOfCustomerDetails: Int =
                        getColumnIndexOrThrow(_stmt, "customer_details")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfPendingAction: Int =
                        getColumnIndexOrThrow(_stmt, "pending_action")
                    val _collectionBusinessDetails = ArrayMap<String, BusinessDetailsForWorkspaceDTO?>()
                    // Collects at most one settings uuid, because the query has LIMIT 1, before
                    // the details are loaded.
                    while (_stmt.step()) {
                        val _key: String = _stmt.getText(_columnIndexOfUuid)
                        _collectionBusinessDetails.put(_key, null)
                    }
                    // Rewinds while keeping the workspaceId binding, so the second step sees the
                    // same row.
                    _stmt.reset()
                    loadBusinessDetails(_connection, _collectionBusinessDetails)
                    val _result: ProposalSettingsWithDetails?
                    if (_stmt.step()) {
                        val _tmpSettings: ProposalSettingsForWorkspaceDTO
                        val _tmpUuid: String
                        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                        val _tmpWorkspaceId: String
                        _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
                        val _tmpStartPrice: Int
                        _tmpStartPrice = _stmt.getLong(_columnIndexOfStartPrice).toInt()
                        val _tmpValidity: Int
                        _tmpValidity = _stmt.getLong(_columnIndexOfValidity).toInt()
                        val _tmpCurrency: String
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                        val _tmpIncludeTax: Boolean
                        val _tmp: Int = _stmt.getLong(_columnIndexOfIncludeTax).toInt()
                        _tmpIncludeTax = _tmp != 0
                        val _tmpTaxRate: Float
                        _tmpTaxRate = _stmt.getDouble(_columnIndexOfTaxRate).toFloat()
                        val _tmpFooterText: String
                        _tmpFooterText = _stmt.getText(_columnIndexOfFooterText)
                        val _tmpIncludeTotalPrice: Boolean
                        val _tmp_1: Int = _stmt.getLong(_columnIndexOfIncludeTotalPrice).toInt()
                        _tmpIncludeTotalPrice = _tmp_1 != 0
                        val _tmpCustomerDetails: String?
                        if (_stmt.isNull(_columnIndexOfCustomerDetails)) {
                            _tmpCustomerDetails = null
                        } else {
                            _tmpCustomerDetails = _stmt.getText(_columnIndexOfCustomerDetails)
                        }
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
                        _tmpSettings = ProposalSettingsForWorkspaceDTO(
                            _tmpUuid, _tmpWorkspaceId, _tmpStartPrice,
                            _tmpValidity, _tmpCurrency, _tmpIncludeTax, _tmpTaxRate, _tmpFooterText,
                            _tmpIncludeTotalPrice, _tmpCustomerDetails, _tmpCreatedAt,
                            _tmpUpdatedAt, _tmpPendingAction
                        )
                        val _tmpBusinessDetails: BusinessDetailsForWorkspaceDTO?
                        val _key_1: String = _stmt.getText(_columnIndexOfUuid)
                        // The value is null if the pending row has no business details.
                        _tmpBusinessDetails = _collectionBusinessDetails.get(_key_1) as BusinessDetailsForWorkspaceDTO?
                        _result = ProposalSettingsWithDetails(_tmpSettings, _tmpBusinessDetails)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Deletes the workspace's settings rows through workspace_id. This statement targets only the
     * settings table.
     */
    public override fun delete(workspaceId: String) {
        performBlocking(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                val _sql: String =
                    "DELETE FROM price_proposal_settings_for_workspace WHERE workspace_id=?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, workspaceId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Empties the settings table with a single unconditional DELETE. Like delete, it names only
     * the settings table.
     */
    public override fun deleteAll() {
        performBlocking(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                val _sql: String = "DELETE FROM price_proposal_settings_for_workspace"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Changes only logo_uri on the business-details row whose uuid is businessDetailsId. Every
     * other column is left as it is.
     */
    public override fun updateBusinessDetailsLogo(businessDetailsId: String, uri: String?) {
        performBlocking(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                // The newlines and spaces in this SQL are ignored by SQLite. Placeholder 1 is
                // logo_uri and placeholder 2 is the uuid.
                val _sql: String =
                    "\n    UPDATE \n    price_proposal_business_details_for_workspace \n\n    SET \n    logo_uri = ? \n    \n    WHERE \n    uuid = ?\n"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // A null uri writes SQL NULL, which clears the stored logo.
                    if (uri == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, uri)
                    }
                    _argIndex = 2
                    // The WHERE uuid value. If no row has this uuid, the update changes nothing
                    // and does not fail.
                    _stmt.bindText(_argIndex, businessDetailsId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Updates every DTO in the list by uuid inside one write transaction. If one update aborts,
     * the exception ends the whole block.
     */
    public override fun updateSettingsList(obj: List<ProposalSettingsForWorkspaceDTO>) {
        performBlocking(__db, false, true,
            object : Function1<SQLiteConnection, Unit> {
                override fun invoke(_connection: SQLiteConnection) {
                    // handleMultiple binds and steps the shared UPDATE once per list element,
                    // using the same 14-parameter binding as update.
                    __updateAdapterOfProposalSettingsForWorkspaceDTO.handleMultiple(_connection, obj)
                }
            })
    }

    /**
     * Streams the workspace's first settings row with its business details, re-running the query
     * when Room reports a change.
     */
    public override fun observeSettingsByWorkspace(workspaceId: String): Observable<ProposalSettingsWithDetails> {
        val _sql: String =
            "SELECT * FROM price_proposal_settings_for_workspace WHERE workspace_id = ? LIMIT 1"
        // The second argument is inTransaction = false. The table array lists both tables so that
        // a write to either the details or the settings table triggers a new query, because the
        // result combines both.
        return RxRoom.createObservable(
            __db, false,
            arrayOf<String>(
                "price_proposal_business_details_for_workspace",
                "price_proposal_settings_for_workspace"
            ),
            object : Function1<SQLiteConnection, ProposalSettingsWithDetails?> {
                override fun invoke(_connection: SQLiteConnection): ProposalSettingsWithDetails? {
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        var _argIndex: Int = 1
                        _stmt.bindText(_argIndex, workspaceId)
                        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                        val _columnIndexOfWorkspaceId: Int =
                            getColumnIndexOrThrow(_stmt, "workspace_id")
                        val _columnIndexOfStartPrice: Int =
                            getColumnIndexOrThrow(_stmt, "start_price")
                        val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
                        val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                        val _columnIndexOfIncludeTax: Int =
                            getColumnIndexOrThrow(_stmt, "include_tax")
                        val _columnIndexOfTaxRate: Int = getColumnIndexOrThrow(_stmt, "tax_rate")
                        val _columnIndexOfFooterText: Int =
                            getColumnIndexOrThrow(_stmt, "footer_text")
                        val _columnIndexOfIncludeTotalPrice: Int =
                            getColumnIndexOrThrow(_stmt, "include_total_price")
                        val _columnIndexOfCustomerDetails: Int =
                            getColumnIndexOrThrow(_stmt, "customer_details")
                        val _columnIndexOfCreatedAt: Int =
                            getColumnIndexOrThrow(_stmt, "created_at")
                        val _columnIndexOfUpdatedAt: Int =
                            getColumnIndexOrThrow(_stmt, "updated_at")
                        val _columnIndexOfPendingAction: Int =
                            getColumnIndexOrThrow(_stmt, "pending_action")
                        val _collectionBusinessDetails =
                            ArrayMap<String, BusinessDetailsForWorkspaceDTO?>()
                        // First pass: it gathers at most one settings uuid into the map before
                        // loading the details.
                        while (_stmt.step()) {
                            val _key: String = _stmt.getText(_columnIndexOfUuid)
                            _collectionBusinessDetails.put(_key, null)
                        }
                        // Rewinds with bindings kept, so the row can be mapped on the second pass.
                        _stmt.reset()
                        // The details are fetched again on every re-run, so a change to the
                        // details table alone still produces an up-to-date result.
                        loadBusinessDetails(_connection, _collectionBusinessDetails)
                        val _result: ProposalSettingsWithDetails?
                        if (_stmt.step()) {
                            val _tmpSettings: ProposalSettingsForWorkspaceDTO
                            val _tmpUuid: String
                            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                            val _tmpWorkspaceId: String
                            _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId)
                            val _tmpStartPrice: Int
                            _tmpStartPrice = _stmt.getLong(_columnIndexOfStartPrice).toInt()
                            val _tmpValidity: Int
                            _tmpValidity = _stmt.getLong(_columnIndexOfValidity).toInt()
                            val _tmpCurrency: String
                            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                            val _tmpIncludeTax: Boolean
                            val _tmp: Int = _stmt.getLong(_columnIndexOfIncludeTax).toInt()
                            _tmpIncludeTax = _tmp != 0
                            val _tmpTaxRate: Float
                            _tmpTaxRate = _stmt.getDouble(_columnIndexOfTaxRate).toFloat()
                            val _tmpFooterText: String
                            _tmpFooterText = _stmt.getText(_columnIndexOfFooterText)
                            val _tmpIncludeTotalPrice: Boolean
                            val _tmp_1: Int = _stmt.getLong(_columnIndexOfIncludeTotalPrice).toInt()
                            _tmpIncludeTotalPrice = _tmp_1 != 0
                            val _tmpCustomerDetails: String?
                            if (_stmt.isNull(_columnIndexOfCustomerDetails)) {
                                _tmpCustomerDetails = null
                            } else {
                                _tmpCustomerDetails = _stmt.getText(_columnIndexOfCustomerDetails)
                            }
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
                            _tmpSettings = ProposalSettingsForWorkspaceDTO(
                                _tmpUuid, _tmpWorkspaceId, _tmpStartPrice,
                                _tmpValidity, _tmpCurrency, _tmpIncludeTax, _tmpTaxRate,
                                _tmpFooterText,
                                _tmpIncludeTotalPrice, _tmpCustomerDetails, _tmpCreatedAt,
                                _tmpUpdatedAt, _tmpPendingAction
                            )
                            val _tmpBusinessDetails: BusinessDetailsForWorkspaceDTO?
                            val _key_1: String = _stmt.getText(_columnIndexOfUuid)
                            // The value is null when no details row points at this settings uuid.
                            _tmpBusinessDetails = _collectionBusinessDetails.get(_key_1)
                                    as BusinessDetailsForWorkspaceDTO?
                            _result = ProposalSettingsWithDetails(_tmpSettings, _tmpBusinessDetails)
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
            })
    }

    // Runs the base implementation inside a write transaction
    public override fun saveBusinessDetails(details: BusinessDetailsForWorkspaceDTO): Long {
        // The block ignores its _connection argument and delegates to the base class. Any database
        // calls the base method makes therefore happen while this write transaction is open, so
        // they commit or fail together.
        return performBlocking(__db, false, true, object : Function1<SQLiteConnection, Long> {
            override fun invoke(_connection: SQLiteConnection): Long {
                return super@ProposalSettingsForWorkspaceDaoImpl.saveBusinessDetails(details)
            }
        })
    }

    // Runs the base implementation inside a write transaction
    public override fun saveSettings(settings: ProposalSettingsForWorkspaceDTO): Long {
        // Delegates to the base saveSettings with the transaction open and returns its Long
        // unchanged.
        return performBlocking(__db, false, true, object : Function1<SQLiteConnection, Long> {
            override fun invoke(_connection: SQLiteConnection): Long {
                return super@ProposalSettingsForWorkspaceDaoImpl.saveSettings(settings)
            }
        })
    }

    // Runs the base implementation inside a write transaction
    public override fun insertOrUpdateSettings(obj: ProposalSettingsForWorkspaceDTO): Long {
        // Same wrapping for the base insertOrUpdateSettings. Its return value is passed through as
        // it is.
        return performBlocking(__db, false, true, object : Function1<SQLiteConnection, Long> {
            override fun invoke(_connection: SQLiteConnection): Long {
                return super@ProposalSettingsForWorkspaceDaoImpl.insertOrUpdateSettings(obj)
            }
        })
    }

    // Runs the base implementation inside a write transaction
    public override fun insertOrUpdateBusinessDetails(obj: BusinessDetailsForWorkspaceDTO): Long {
        // Wraps the base insertOrUpdateBusinessDetails in a write transaction and returns its
        // result.
        return performBlocking(__db, false, true, object : Function1<SQLiteConnection, Long> {
            override fun invoke(_connection: SQLiteConnection): Long {
                return super@ProposalSettingsForWorkspaceDaoImpl.insertOrUpdateBusinessDetails(obj)
            }
        })
    }

    /**
     * Sets pending_action to NULL on every settings row whose uuid is in ids. The Completable
     * completes once the update has run, and uuids that match no row are skipped.
     */
    public override fun clearPendingActions(ids: List<String>): Completable {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE price_proposal_settings_for_workspace SET pending_action = null WHERE uuid in (")
        val _inputSize: Int = ids.size
        // Writes one placeholder per id, joined by commas. For example, 3 ids give "in (?,?,?) ".
        // The count is taken here, when the method is called.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") ")
        val _sql: String = _stringBuilder.toString()
        // isReadOnly = false, inTransaction = true. The UPDATE runs in a write transaction when
        // the Completable is subscribed.
        return RxRoom.createCompletable(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            override fun invoke(_connection: SQLiteConnection) {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // Binds ids in list order to positions 1 to n. The list is iterated when the
                    // Completable runs, so it has to have the same size as when the SQL was built.
                    for (_item: String in ids) {
                        _stmt.bindText(_argIndex, _item)
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Fills a map keyed by settings uuid with the business-details row whose
     * price_proposal_settings_id equals that key. It updates the caller's map in place and returns
     * nothing. The caller owns the map and reads its values afterwards.
     */
    fun loadBusinessDetails(
        connection: SQLiteConnection,
        map: ArrayMap<String, BusinessDetailsForWorkspaceDTO?>
    ) {
        val __mapKeys: MutableSet<String> = map.keys
        // With no keys there is nothing to look up, and returning early also avoids building an IN
        // clause with zero placeholders.
        if (__mapKeys.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (map.size > 999) {
            // Splits the map into smaller chunks, calls this method on each chunk (each now at or
            // under the limit) and copies the loaded values back into the original map. The false
            // flag marks the values as single items rather than collections.
            recursiveFetchArrayMap(
                map, false,
                object : Function1<ArrayMap<String, BusinessDetailsForWorkspaceDTO?>, Unit> {
                    override fun invoke(p0: ArrayMap<String, BusinessDetailsForWorkspaceDTO?>) {
                        loadBusinessDetails(connection, p0)
                    }
                })
            // The chunked calls have already filled the map, so the direct query below must not
            // run too.
            return
        }
        // The SELECT names its columns explicitly, in a fixed order, and filters with one
        // placeholder per key. For example, 2 keys give "IN (?,?)".
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `uuid`,`price_proposal_settings_id`,`logo_uri`,`name`,`description`,`phone`,`fax`,`email`,`address`,`website`,`more_details` FROM `price_proposal_business_details_for_workspace` WHERE `price_proposal_settings_id` IN (")
        val _inputSize: Int = __mapKeys.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        // Keys are bound in the order the key set iterates, to positions 1 to n, matching the
        // placeholders just appended.
        for (_item: String in __mapKeys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // If the foreign-key column cannot be found in the result, the method returns with
            // every map value still null.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "price_proposal_settings_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // The indices are fixed positions rather than name lookups, because the explicit
            // SELECT list above fixes the column order. They must change if that list changes.
            val _columnIndexOfUuid: Int = 0
            val _columnIndexOfPriceProposalSettingsId: Int = 1
            val _columnIndexOfLogoUri: Int = 2
            val _columnIndexOfName: Int = 3
            val _columnIndexOfDescription: Int = 4
            val _columnIndexOfPhone: Int = 5
            val _columnIndexOfFax: Int = 6
            val _columnIndexOfEmail: Int = 7
            val _columnIndexOfAddress: Int = 8
            val _columnIndexOfWebsite: Int = 9
            val _columnIndexOfMoreDetails: Int = 10
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Skips rows whose settings id is not a key in this map. This can happen, for
                // example, when a row's text does not compare equal to the bound key.
                if (!map.containsKey(_tmpKey)) {
                    continue
                }
                // Maps the row into a DTO. The first two columns are read as non-null text, and
                // every optional column goes through isNull so that SQL NULL becomes Kotlin null.
                val _item_1: BusinessDetailsForWorkspaceDTO
                val _tmpUuid: String
                _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                val _tmpPriceProposalSettingsId: String
                _tmpPriceProposalSettingsId = _stmt.getText(_columnIndexOfPriceProposalSettingsId)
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
                // Positional arguments must follow the DTO's order: uuid, settings id, logoUri,
                // name, description, phone, fax, email, address, website, moreDetails.
                _item_1 = BusinessDetailsForWorkspaceDTO(
                    _tmpUuid, _tmpPriceProposalSettingsId,
                    _tmpLogoUri, _tmpName, _tmpDescription, _tmpPhone, _tmpFax, _tmpEmail,
                    _tmpAddress, _tmpWebsite, _tmpMoreDetails
                )
                // Each matching row overwrites the key's value, so when two details rows share one
                // settings id, the row the query returns last is the one kept and the earlier row
                // is discarded.
                map.put(_tmpKey, _item_1)
            }
        } finally {
            // The statement is closed even on the early -1 return above, because that return
            // happens inside the try.
            _stmt.close()
        }
    }

    companion object {
        /**
         * Reports that no auto-migration spec classes are needed for this DAO.
         */
        fun getAutoMigrationSpecs(): List<KClass<*>> = emptyList()
    }
}
