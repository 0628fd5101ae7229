/*
 * Stores proforma invoices as DTOs through the DAO and reads them back as domain objects, wrapping
 * each operation in an RxJava type that runs only when subscribed. Saves and both delete paths
 * split their input into chunks of 989 and make one DAO call per chunk. One delete path runs every
 * chunk synchronously inside a single database transaction. The other merges one Completable per
 * chunk with no transaction in this class.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.priceproposal.data.local.proformainvoice.model.ProformaInvoiceDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ProformaInvoiceRepositoryImpl(
  private val proformaInvoiceDAO: ProformaInvoiceDao,
  private val database: AppDatabase,
) : PriceProposalRepository3 {

  override fun saveProposals(items: List<ProformaInvoice>, workspaceId: String): Completable {
    return Completable.fromAction {
      saveItemsChunked(items, workspaceId)
    }
  }

  private fun saveItemsChunked(items: List<ProformaInvoice>, workspaceId: String) {
    // Items are mapped before chunking; for example, 2000 items become chunks of 989, 989 and 22,
    // which means three insertAll calls.
    items.map { ProformaInvoiceMapper2.toDto(it, workspaceId) }.chunked(989).forEach { chunked ->
      proformaInvoiceDAO.insertAll(database, chunked)
    }
  }

  override fun getProposal(proposalId: String): Single<ProformaInvoice> {
    return proformaInvoiceDAO.getById(proposalId).map(ProformaInvoiceMapper2::toDomain)
  }

  override fun getProposals(workspaceId: String): Single<List<ProformaInvoice>> {
    // toSet drops equal DTOs before mapping, so duplicates from the query appear once in the
    // result.
    return proformaInvoiceDAO.getAllByWorkspace(workspaceId).map { list: List<ProformaInvoiceDTO> ->
      list.toSet().map { ProformaInvoiceMapper2.toDomain(it) }
    }
  }

  override fun deleteProposalsByUuids(uuids: List<String>): Completable {
    // An exception thrown inside the transaction reaches the subscriber as onError.
    return Completable.fromCallable { runDeleteInTransaction(uuids) }
  }

  private fun runDeleteInTransaction(uuids: List<String>) {
    database.runInTransaction { deleteChunked(uuids) }
  }

  private fun deleteChunked(uuids: List<String>) {
    uuids.chunked(989).forEach { proformaInvoiceDAO.deleteByIds(it) }
  }

  override fun deleteProposals(uuids: List<String>): Completable {
    // flatMapCompletable may run the chunk deletes concurrently, and an empty list completes at
    // once.
    return Observable.fromIterable(uuids.chunked(989)).flatMapCompletable { proformaInvoiceDAO.deleteByIdsCompletable(it) }
  }
}
