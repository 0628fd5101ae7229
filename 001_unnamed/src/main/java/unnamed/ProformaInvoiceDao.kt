/*
 * Stores proforma invoices through an update-then-insert upsert. insertAll wraps each invoice in
 * its own transaction and logs failures, so one bad invoice does not stop the rest. Subclasses
 * supply the actual update, insert, delete and query operations.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.logging.AppLogger
import ai.sync.calls.priceproposal.data.local.proformainvoice.model.ProformaInvoiceDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

abstract class ProformaInvoiceDao {

    /**
     * There is one transaction per invoice rather than one for the whole list, so invoices written
     * before a failure stay committed.
     */
    open fun insertAll(db: AppDatabase, invoices: List<ProformaInvoiceDTO>) {
        invoices.forEach { invoice ->
            db.runInTransaction { insertOrLog(invoice) }
        }
    }

    private fun insertOrLog(invoice: ProformaInvoiceDTO) {
        try {
            upsert(invoice)
        } catch (exception : Exception) {
            CrashReporter.log("ProformaInvoiceDAO: insert invoice Error: $exception")
            CrashReporter.record(exception)
            AppLogger.log("ERROR", "Unable to add proforma invoice: $invoice $exception")
        }
    }

    fun upsert(priceProposal: ProformaInvoiceDTO): Long {
        val id = update(priceProposal)

        // Only a result of -1 from update triggers an insert.
        if (id == -1L) {
            insert(priceProposal)
        }

        // The value returned is update's result even after an insert, so callers get -1 in that
        // case.
        return id
    }

    abstract fun update(invoice: ProformaInvoiceDTO): Long

    abstract fun insert(invoice: ProformaInvoiceDTO): Long

    abstract fun deleteByIds(ids: List<String>)

    abstract fun deleteByIdsCompletable(ids: List<String>): Completable

    abstract fun getAllByWorkspace(workspaceId: String): Single<List<ProformaInvoiceDTO>>

    abstract fun getById(id: String): Single<ProformaInvoiceDTO>
}
