/*
 * Board-item storage for one workspace's price proposals. Reads return the repository's proposals
 * as they are. Each write goes through the repository and is logged under TAG with
 * logCompletableWithItems.
 */
package unnamed

import ai.sync.calls.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class PriceProposalStorageRepository(
    private val repository: PriceProposalRepository2,
    private val mapper: EntityProposalMapper,
) : BoardItemStorage {

    override fun getEntities(workspaceId: String): Single<List<HasUuidAndType>> {
        return repository.getAllPriceProposals(workspaceId)
            .map(EntityListMapper)
    }

    override fun insertEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        return entities.deferCompletableForList { repository.deleteAllByUuids(it) }.logCompletableWithItems(TAG, entities, "delete")
    }

    override fun updateEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // This extraction feeds only the log line. The save path extracts again inside defer, when
        // the Completable is subscribed.
        val proposals = mapper.extractProposals(entities, workspaceId)
        // Each proposal is logged by number, the first 8 characters of its uuid, and the first 8
        // of its contact id, or "none" when the id is null.
        AppLogger.log(TAG, "FROM_BACKEND count=${proposals.size}: ${proposals.joinToString { "#${it.number} uuid=${it.uuid.take(8)} contact=${it.relation.id?.take(8) ?: "none"}" }}")
        return Completable.defer {
            val proposalsToSave = mapper.extractProposals(entities, workspaceId)
            // An empty extraction completes without calling saveAll, e.g. when no entity maps to a
            // proposal.
            if (proposalsToSave.isEmpty()) {
                Completable.complete()
            } else {
                repository.saveAll(proposalsToSave, workspaceId)
            }
        }.logCompletableWithItems(TAG, entities, "update")
    }

    override fun removeEntities(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // distinct drops repeated uuids, so [a, a, b] deletes a and b once each.
        val uuids = entities.map { it.uuid }.distinct()
        return repository.deleteByUuids(uuids).logCompletableWithItems(TAG, uuids, "changesSent")
    }

    /**
     * Identity mapping: the list is returned unchanged. This compiles only because PriceProposal
     * is a HasUuidAndType.
     */
    private object EntityListMapper : Function<List<PriceProposal>, List<HasUuidAndType>> {
        override fun apply(price: List<PriceProposal>): List<HasUuidAndType> {
            return price
        }
    }

    companion object {
        private const val TAG = "PriceProposalStorageRepository"
    }
}
