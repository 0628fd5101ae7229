/*
 * Reads and writes the proforma_invoice table for ProformaInvoiceDTO. Reads map each row to a DTO
 * by looking up column positions by name. Writes bind the DTO's ten fields to positional
 * parameters. Delete-style calls build an IN list with one placeholder per id. The two reads
 * return RxJava Singles through RxRoom, and clearing the pending action returns a Completable. The
 * other writes block the calling thread through performBlocking. Two private insert adapters share
 * the same binding and differ only in their conflict clause: insert replaces a conflicting row,
 * while update keeps the stored row.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.proformainvoice.model.ProformaInvoiceDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * One RoomDatabase serves every query. Both adapters are created once with the DAO and reused for
 * each write.
 */
class ProformaInvoiceDaoImpl(
    private val database: RoomDatabase,
) : ProformaInvoiceDao() {

    /**
     * Backs update. With OR IGNORE, a DTO that conflicts with a stored row is skipped, and the
     * stored row stays unchanged.
     */
    private val insertOrIgnoreAdapter = ProformaInvoiceInsertOrIgnoreAdapter()

    /**
     * Backs insert. With OR REPLACE, a conflicting stored row is removed and the new values are
     * written in its place.
     */
    private val insertOrReplaceAdapter = ProformaInvoiceInsertOrReplaceAdapter()

    /**
     * Returns only this workspace's rows that still have a non-null pending_action, oldest
     * created_at first. No match gives an empty list.
     */
    override fun getAllByWorkspace(workspaceId: String): Single<List<ProformaInvoiceDTO>> {
        // The newlines and spaces affect only the text of the query, not what it selects. The
        // single placeholder takes the workspace id.
        val _sql: String = "\n    " +
            "\n    SELECT * FROM proforma_invoice\n  " +
            "\n    " +
            "\n    WHERE" +
            "\n    pending_action IS NOT NULL" +
            "\n    AND workspace_id =?" +
            "\n    " +
            "\n    ORDER BY " +
            "\n    created_at ASC\n"
        // The block runs as a read-only query inside a transaction; getById below runs without
        // one.
        return RxRoom.createSingle(database, true, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Parameter indexes start at 1, so the only placeholder is bound at index 1.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, workspaceId)
                // Column positions are resolved by name once, before any row is read. A missing
                // column throws here instead of reading the wrong field later.
                val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _cursorIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
                val _cursorIndexOfPriceProposalId: Int =
                    getColumnIndexOrThrow(_stmt, "price_proposal_id")
                val _cursorIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contact_id")
                val _cursorIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
                val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _cursorIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "due_date")
                val _cursorIndexOfPaidStatus: Int = getColumnIndexOrThrow(_stmt, "paid_status")
                val _cursorIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
                // The list starts empty, so a workspace with no pending rows returns an empty
                // list.
                val _result: MutableList<ProformaInvoiceDTO> = ArrayList<ProformaInvoiceDTO>()
                // Each step moves to the next row and returns false after the last one, which ends
                // the loop.
                while (_stmt.step()) {
                    val _item: ProformaInvoiceDTO
                    val _tmpUuid: String
                    // uuid is read without an isNull check because the DTO field is non-null; each
                    // nullable text column is checked first.
                    _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
                    val _tmpInvoiceId: String?
                    if (_stmt.isNull(_cursorIndexOfInvoiceId)) {
                        _tmpInvoiceId = null
                    } else {
                        _tmpInvoiceId = _stmt.getText(_cursorIndexOfInvoiceId)
                    }
                    val _tmpPriceProposalId: String?
                    if (_stmt.isNull(_cursorIndexOfPriceProposalId)) {
                        _tmpPriceProposalId = null
                    } else {
                        _tmpPriceProposalId = _stmt.getText(_cursorIndexOfPriceProposalId)
                    }
                    val _tmpContactId: String?
                    if (_stmt.isNull(_cursorIndexOfContactId)) {
                        _tmpContactId = null
                    } else {
                        _tmpContactId = _stmt.getText(_cursorIndexOfContactId)
                    }
                    val _tmpWorkspaceId: String?
                    if (_stmt.isNull(_cursorIndexOfWorkspaceId)) {
                        _tmpWorkspaceId = null
                    } else {
                        _tmpWorkspaceId = _stmt.getText(_cursorIndexOfWorkspaceId)
                    }
                    val _tmpCreatedAt: Long
                    // Both timestamps are read straight as Long, matching the non-null createdAt
                    // and updatedAt fields.
                    _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                    val _tmpDueDate: String?
                    if (_stmt.isNull(_cursorIndexOfDueDate)) {
                        _tmpDueDate = null
                    } else {
                        _tmpDueDate = _stmt.getText(_cursorIndexOfDueDate)
                    }
                    val _tmpPaidStatus: String?
                    if (_stmt.isNull(_cursorIndexOfPaidStatus)) {
                        _tmpPaidStatus = null
                    } else {
                        _tmpPaidStatus = _stmt.getText(_cursorIndexOfPaidStatus)
                    }
                    val _tmpPendingAction: String?
                    if (_stmt.isNull(_cursorIndexOfPendingAction)) {
                        _tmpPendingAction = null
                    } else {
                        _tmpPendingAction = _stmt.getText(_cursorIndexOfPendingAction)
                    }
                    // The arguments must follow the DTO constructor order: uuid, invoice id, price
                    // proposal id, contact id, workspace id, created, updated, due date, paid
                    // status, pending action.
                    _item =
                        ProformaInvoiceDTO(
                            _tmpUuid, _tmpInvoiceId, _tmpPriceProposalId, _tmpContactId, _tmpWorkspaceId,
                            _tmpCreatedAt, _tmpUpdatedAt, _tmpDueDate, _tmpPaidStatus, _tmpPendingAction,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when binding or reading a column
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * The id is matched against price_proposal_id, not uuid. If several rows share that proposal
     * id, only the first row returned is mapped.
     */
    override fun getById(id: String): Single<ProformaInvoiceDTO> {
        val _sql: String = "SELECT * FROM proforma_invoice WHERE price_proposal_id = (?)"
        // Read-only and without a transaction, unlike the list query above.
        return RxRoom.createSingle(database, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _cursorIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
                val _cursorIndexOfPriceProposalId: Int =
                    getColumnIndexOrThrow(_stmt, "price_proposal_id")
                val _cursorIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contact_id")
                val _cursorIndexOfWorkspaceId: Int = getColumnIndexOrThrow(_stmt, "workspace_id")
                val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _cursorIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "due_date")
                val _cursorIndexOfPaidStatus: Int = getColumnIndexOrThrow(_stmt, "paid_status")
                val _cursorIndexOfPendingAction: Int = getColumnIndexOrThrow(_stmt, "pending_action")
                // Nullable, because a lookup that matches nothing has no row to map.
                val _result: ProformaInvoiceDTO?
                if (_stmt.step()) {
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
                    val _tmpInvoiceId: String?
                    if (_stmt.isNull(_cursorIndexOfInvoiceId)) {
                        _tmpInvoiceId = null
                    } else {
                        _tmpInvoiceId = _stmt.getText(_cursorIndexOfInvoiceId)
                    }
                    val _tmpPriceProposalId: String?
                    if (_stmt.isNull(_cursorIndexOfPriceProposalId)) {
                        _tmpPriceProposalId = null
                    } else {
                        _tmpPriceProposalId = _stmt.getText(_cursorIndexOfPriceProposalId)
                    }
                    val _tmpContactId: String?
                    if (_stmt.isNull(_cursorIndexOfContactId)) {
                        _tmpContactId = null
                    } else {
                        _tmpContactId = _stmt.getText(_cursorIndexOfContactId)
                    }
                    val _tmpWorkspaceId: String?
                    if (_stmt.isNull(_cursorIndexOfWorkspaceId)) {
                        _tmpWorkspaceId = null
                    } else {
                        _tmpWorkspaceId = _stmt.getText(_cursorIndexOfWorkspaceId)
                    }
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                    val _tmpDueDate: String?
                    if (_stmt.isNull(_cursorIndexOfDueDate)) {
                        _tmpDueDate = null
                    } else {
                        _tmpDueDate = _stmt.getText(_cursorIndexOfDueDate)
                    }
                    val _tmpPaidStatus: String?
                    if (_stmt.isNull(_cursorIndexOfPaidStatus)) {
                        _tmpPaidStatus = null
                    } else {
                        _tmpPaidStatus = _stmt.getText(_cursorIndexOfPaidStatus)
                    }
                    val _tmpPendingAction: String?
                    if (_stmt.isNull(_cursorIndexOfPendingAction)) {
                        _tmpPendingAction = null
                    } else {
                        _tmpPendingAction = _stmt.getText(_cursorIndexOfPendingAction)
                    }
                    _result =
                        ProformaInvoiceDTO(
                            _tmpUuid, _tmpInvoiceId, _tmpPriceProposalId, _tmpContactId, _tmpWorkspaceId,
                            _tmpCreatedAt, _tmpUpdatedAt, _tmpDueDate, _tmpPaidStatus, _tmpPendingAction,
                        )
                } else {
                    // With no match, the block hands null back to RxRoom.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes each row whose uuid is in ids and blocks until the write completes. The placeholder
     * count and the bind loop must stay equal in length.
     */
    override fun deleteByIds(ids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM proforma_invoice WHERE uuid IN (")
        val _inputSize: Int = ids.size
        // One placeholder is appended per id. For three ids the SQL becomes DELETE FROM
        // proforma_invoice WHERE uuid IN (?,?,?), and the ids bind at 1, 2 and 3.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Runs as a writable transaction on the calling thread.
        performBlocking(
            database,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Ids are bound in list order, starting at index 1 and moving one index per id.
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // One step runs the DELETE, which returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // The block yields Unit because the method returns nothing.
            Unit
        }
    }

    /**
     * Rows are kept here, and only pending_action is set to null for each listed uuid. That
     * removes them from getAllByWorkspace, whose filter needs a non-null pending action.
     */
    override fun deleteByIdsCompletable(ids: List<String>): Completable {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The SQL text is built when this method is called; the UPDATE itself runs inside the
        // returned Completable.
        _stringBuilder.append("UPDATE proforma_invoice SET pending_action = null WHERE uuid in (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") ")
        val _sql: String = _stringBuilder.toString()
        return RxRoom.createCompletable(
            database,
            false,
            true,
        ) { _connection: SQLiteConnection ->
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

    /**
     * Blocks while the DTO is written with INSERT OR REPLACE, then returns the value from
     * insertAndReturnId.
     */
    override fun insert(dto: ProformaInvoiceDTO): Long {
        return performBlocking(
            database,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            insertOrReplaceAdapter.insertAndReturnId(_connection, dto)
        }
    }

    /**
     * Written with INSERT OR IGNORE: a DTO with no conflicting row is added, and one that
     * conflicts leaves the stored row unchanged.
     */
    override fun update(dto: ProformaInvoiceDTO): Long {
        return performBlocking(
            database,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            insertOrIgnoreAdapter.insertAndReturnId(_connection, dto)
        }
    }

    /**
     * Binds the ten DTO fields in the order of the column list in createQuery. Nullable text
     * fields are bound with bindNull when empty of a value.
     */
    private class ProformaInvoiceInsertOrIgnoreAdapter : EntityInsertAdapter<ProformaInvoiceDTO>() {

        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `proforma_invoice` (`uuid`,`invoice_id`,`price_proposal_id`,`contact_id`,`workspace_id`,`created_at`,`updated_at`,`due_date`,`paid_status`,`pending_action`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        /**
         * Indexes 1 to 10 must match the column list. uuid, created_at and updated_at are bound
         * without null checks because their DTO fields are non-null.
         */
        override fun bind(statement: SQLiteStatement, entity: ProformaInvoiceDTO) {
            statement.bindText(1, entity.uuid)
            val _tmpInvoiceId: String? = entity.invoiceId
            if (_tmpInvoiceId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpInvoiceId)
            }
            val _tmpPriceProposalId: String? = entity.priceProposalId
            if (_tmpPriceProposalId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpPriceProposalId)
            }
            val _tmpContactId: String? = entity.contactId
            if (_tmpContactId == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpContactId)
            }
            val _tmpWorkspaceId: String? = entity.workspaceId
            if (_tmpWorkspaceId == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpWorkspaceId)
            }
            statement.bindLong(6, entity.createdAt)
            statement.bindLong(7, entity.updatedAt)
            val _tmpDueDate: String? = entity.dueDate
            if (_tmpDueDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpDueDate)
            }
            val _tmpPaidStatus: String? = entity.paidStatus
            if (_tmpPaidStatus == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpPaidStatus)
            }
            val _tmpPendingAction: String? = entity.pendingAction
            if (_tmpPendingAction == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpPendingAction)
            }
        }
    }

    /**
     * The binding is identical to the ignore adapter; only the conflict clause in createQuery
     * differs. Both bind methods must change together when a column is added.
     */
    private class ProformaInvoiceInsertOrReplaceAdapter : EntityInsertAdapter<ProformaInvoiceDTO>() {

        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `proforma_invoice` (`uuid`,`invoice_id`,`price_proposal_id`,`contact_id`,`workspace_id`,`created_at`,`updated_at`,`due_date`,`paid_status`,`pending_action`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ProformaInvoiceDTO) {
            statement.bindText(1, entity.uuid)
            val _tmpInvoiceId: String? = entity.invoiceId
            if (_tmpInvoiceId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpInvoiceId)
            }
            val _tmpPriceProposalId: String? = entity.priceProposalId
            if (_tmpPriceProposalId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpPriceProposalId)
            }
            val _tmpContactId: String? = entity.contactId
            if (_tmpContactId == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpContactId)
            }
            val _tmpWorkspaceId: String? = entity.workspaceId
            if (_tmpWorkspaceId == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpWorkspaceId)
            }
            statement.bindLong(6, entity.createdAt)
            statement.bindLong(7, entity.updatedAt)
            val _tmpDueDate: String? = entity.dueDate
            if (_tmpDueDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpDueDate)
            }
            val _tmpPaidStatus: String? = entity.paidStatus
            if (_tmpPaidStatus == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpPaidStatus)
            }
            val _tmpPendingAction: String? = entity.pendingAction
            if (_tmpPendingAction == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpPendingAction)
            }
        }
    }

    companion object {
        /**
         * Returns all the entities that are relevant to this DAO. This allows for tracking tables for
         * the purpose of invalidation and generating observables for RxJava and Coroutine support.
         */
        public fun getRequiredEntities(): List<KClass<*>> = emptyList()
    }
}
