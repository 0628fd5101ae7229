/*
 * Adapts the proposal repository to BoardItemStorage for synced entities. Each write is tagged
 * with a log label and the affected items. Reads return a workspace's proposals as sync entities.
 * Updates pass the entities through the mapper and save the result, and removals delete by
 * distinct uuid. Deferred Completables delay the repository work until subscription.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ProformaInvoiceStorage(
    private val repository: PriceProposalRepository3,
    private val mapper: ProformaInvoiceMapper,
) : BoardItemStorage {

    override fun insertEntities(entities: List<SyncEntity>, workspaceId: String): Completable {
        val syncEntityCompletable = Completable.defer { deleteEntityUuids(entities) }
        return syncEntityCompletable.logCompletableWithItems("ProformaInvoiceStorageRepository", entities, "delete")
    }

    override fun getEntities(workspaceId: String): Single<List<SyncEntity>> {
        return repository.getProposals(workspaceId)
            .map { castToEntities(it) }
    }

    override fun updateEntities(entities: List<SyncEntity>, workspaceId: String): Completable {
        return Completable.defer {
            val proformaInvoices = mapper.mapToInvoices(entities, workspaceId)
            // When the mapper returns nothing, the Completable finishes without calling the
            // repository.
            val completable = if (proformaInvoices.isEmpty()) {
                Completable.complete()
            } else {
                repository.saveProposals(proformaInvoices, workspaceId)
            }
            completable
        }.logCompletableWithItems("ProformaInvoiceStorageRepository", entities, "update")
    }

    override fun removeEntities(entities: List<SyncEntity>, workspaceId: String): Completable {
        // distinct() drops repeated uuids, so [a, a, b] deletes and logs [a, b].
        val uuids = entities.map { it.uuid }.distinct()
        return repository.deleteProposals(uuids)
            .logCompletableWithItems("ProformaInvoiceStorageRepository", uuids, "changesSent")
    }

    private fun deleteEntityUuids(entities: List<SyncEntity>) = repository.deleteProposalsByUuids(entities.map { it.uuid })

    private fun castToEntities(list: List<ProformaInvoice>) = list as List<SyncEntity>

    companion object
}
