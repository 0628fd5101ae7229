/*
 * Pushes locally changed entities of one type to the network and writes the outcome back to
 * storage. syncEntityChanges loads the entities and returns create, update and delete steps. Each
 * step filters entities by sync state when subscribed, cuts them into batches of at most 200 and
 * runs the batches one after another. A batch calls the network coordinator, then stores the
 * results or, for deletes, hands the entities to storage. A failed batch is logged and passed to
 * the logout error handler.
 */
package unnamed

import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * entityType fixes the one type handled. workspaceId is used for each batch's network and storage
 * calls, while syncEntityChanges uses its own workspace argument only for loading and logging.
 */
class SyncEntityCoordinator(
    private val storageCoordinator: SyncRepositoryRouter,
    private val networkCoordinator: SyncNetworkCoordinator,
    private val errorsHandler: LogoutErrorHandler,
    private val entityErrorHandler: SyncEntityErrorHandler,
    val entityType: EntityType,
    val workspaceId: String?,
) {

    companion object {
        /**
         * Largest size of one batch. For example, 450 matching entities become batches of 200, 200
         * and 50.
         */
        private const val BATCH_SIZE = 200
    }

    /**
     * Pairs one sync action with its Completable, so the caller decides when each step is
     * subscribed.
     */
    data class SyncStep(
        val syncState: SyncAction,
        val entityType: EntityType,
        val syncCompletable: Completable
    )

    fun syncEntityChanges(workspace: String?): Single<List<SyncStep>> {
        val syncEntitiesSingle = storageCoordinator
            .getEntities(entityType, workspace)
            .doOnSuccess { entities ->
                if (entityType == EntityType.CONTACT && entities.isNotEmpty()) {
                    // Counts are logged only for contacts with at least one entity. They need not
                    // add up to total, since entities in other states are counted in none.
                    val createCount = entities.count { it.isCreated() }
                    val updateCount = entities.count { it.isUpdated() }
                    val deleteCount = entities.count { it.isDeleted() }
                    Log.d("SYNC_CONTACT", "SyncEntityChanges($entityType, ws=$workspace): total=${entities.size}, CREATE=$createCount, UPDATE=$updateCount, DELETE=$deleteCount")
                }
            }
            .map { entities ->
                if (entities.isNotEmpty()) {
                    // Steps always come in CREATE, UPDATE, DELETE order, all built from the same
                    // loaded list. A step whose state matches no entity completes without work.
                    listOf(
                        SyncAction.CREATE,
                        SyncAction.UPDATE,
                        SyncAction.DELETE
                    ).map { syncState ->
                        SyncStep(
                            syncState = syncState,
                            entityType = entityType,
                            syncCompletable = syncAllInBatches(entities, syncState)
                                .withStatusLogging("ClientChangesSyncUseCase", entityType, "sync", workspace),
                        )
                    }
                } else {
                    listOf<SyncStep>()
                }
            }
        return syncEntitiesSingle
    }

    private fun syncAllInBatches(
        entities: List<HasUuidAndType>,
        syncState: SyncAction
    ): Completable {
        // concat starts each batch only after the previous one completes. An error that
        // syncWithErrorRecovery does not absorb stops the later batches.
        return batchForSync(entities, syncState)
            .flatMapCompletable { batches ->
                if (batches.isNotEmpty()) {
                    Completable.concat(
                        batches.map { batchedEntities ->
                            syncWithErrorRecovery(batchedEntities, syncState)
                        })
                } else {
                    Completable.complete()
                }
            }
    }

    private fun batchForSync(entities: List<HasUuidAndType>, syncState: SyncAction): Maybe<List<List<HasUuidAndType>>> {
        // defer postpones filtering until subscription, so the filter runs each time the step is
        // subscribed.
        return Maybe.defer {
            val filteredEntities = entities.filter { entity ->
                when (syncState) {
                    SyncAction.CREATE -> entity.isCreated()
                    SyncAction.UPDATE -> entity.isUpdated()
                    SyncAction.DELETE -> entity.isDeleted()
                    else -> false
                }
            }
            when {
                // No match gives an empty Maybe, which flatMapCompletable turns into plain
                // completion. Up to 200 matches stay one batch, and 201 become batches of 200 and
                // 1.
                filteredEntities.isEmpty() -> Maybe.empty()
                filteredEntities.size > BATCH_SIZE -> Maybe.just(filteredEntities.chunked(BATCH_SIZE))
                else -> Maybe.just(listOf(filteredEntities))
            }
        }
    }

    private fun syncWithErrorRecovery(
        entities: List<HasUuidAndType>,
        syncState: SyncAction
    ): Completable {
        // The whole batch goes through one network call. The mapper reads the list given to its
        // constructor, which here is the same list.
        return Maybe.just(entities)
            .flatMapCompletable(SyncStateMapper(syncState, this@SyncEntityCoordinator, entities))
            .onErrorResumeNext { error ->
                Logger11.log(LogCategory.STREAM_TAG, { "onErrorResumeNext $error" })
                // Errors that are not HTTP errors are reported with code -1. The stream then
                // continues with whatever errorsHandler.onError returns, so that handler decides
                // whether the failure ends the step.
                val httpCode = if (error.isHttp()) error.httpCode() else -1
                io.sentry.android.core.SentryLogcatAdapter.e(
                    "SYNC_ERRORS",
                    "HTTP error $httpCode for $entityType (${syncState}), ${entities.size} entities: ${error.message}"
                )
                DataLossReporter.logQuarantined(
                    "ClientChangesSyncUseCase",
                    entityType.name,
                    httpCode,
                    entities.size
                )
                errorsHandler.onError(error)
            }
    }

    /**
     * Picks the network call for the sync action and chains the local follow-up. Its items
     * argument is not read; the constructor list is used instead.
     */
    private class SyncStateMapper(
        private val syncState: SyncAction,
        private val coordinator: SyncEntityCoordinator,
        private val entities: List<HasUuidAndType>
    ) : Function<List<HasUuidAndType>, CompletableSource> {

        override fun apply(items: List<HasUuidAndType>): CompletableSource {
            return when (syncState) {
                SyncAction.CREATE -> {
                    // If the network Maybe completes empty, the result mapper never runs and
                    // nothing is stored for this batch.
                    coordinator.networkCoordinator
                        .createEntitiesMaybe(
                            entities,
                            coordinator.entityType,
                            coordinator.workspaceId
                        )
                        .flatMapCompletable(CreateSyncMapper(coordinator, entities, syncState))
                }

                SyncAction.UPDATE -> {
                    coordinator.networkCoordinator
                        .updateEntitiesMaybe(
                            entities,
                            coordinator.entityType,
                            coordinator.workspaceId
                        )
                        .flatMapCompletable(UpdateSyncMapper(coordinator, entities, syncState))
                }

                SyncAction.DELETE -> {
                    // andThen runs the local step only after the network delete completes, so a
                    // failed network delete leaves local entities untouched.
                    coordinator.networkCoordinator
                        .deleteEntitiesCompletable(
                            entities, coordinator.entityType, coordinator.workspaceId
                        )
                        .andThen(coordinator.deleteEntitiesUnlessBoardOrder(entities))
                }

                else -> Completable.complete()
            }
        }

        /**
         * Both result mappers forward to syncResults with the same arguments; only the network
         * call before them differs.
         */
        private class UpdateSyncMapper(
            private val coordinator: SyncEntityCoordinator,
            private val entities: List<HasUuidAndType>,
            private val syncState: SyncAction
        ) :
            Function<SyncNetworkResult, CompletableSource> {
            override fun apply(result: SyncNetworkResult): CompletableSource {
                return coordinator.syncResults(result, entities, syncState)
            }
        }

        private class CreateSyncMapper(
            private val coordinator: SyncEntityCoordinator,
            private val entities: List<HasUuidAndType>,
            private val syncState: SyncAction
        ) :
            Function<SyncNetworkResult, CompletableSource> {
            override fun apply(result: SyncNetworkResult): CompletableSource {
                return coordinator.syncResults(result, entities, syncState)
            }
        }
    }

    /**
     * Stores the batch after a network create or update and lets the entity error handler process
     * the result, all wrapped in status logging under the update label.
     */
    private fun syncResults(
        result: SyncNetworkResult,
        entities: List<HasUuidAndType>,
        syncState: SyncAction
    ): Completable {
        val syncResultCompletable = when (entityType) {
            EntityType.BOARD_ORDER, EntityType.TAG_BOARD_ORDER -> {
                // board orders are stored as they are, without per-item error handling
                storageCoordinator.createEntities(entities, entityType, workspaceId)
            }

            else -> {
                // The warning shows how often each per-item code occurred, such as {400=2, 503=1},
                // against the batch size.
                if (result.wrong.isNotEmpty()) {
                    val codeCounts = result.wrongCodes.groupingBy { it }.eachCount()
                    io.sentry.android.core.SentryLogcatAdapter.w(
                        "SYNC_ERRORS",
                        "Per-item errors for $entityType ($syncState): $codeCounts out of ${entities.size} entities"
                    )
                }
                // entities that failed with a 5xx or 429 code are left out of local storage
                val retryableErrorEntityIds = result.wrong
                    .mapIndexed { index, entity -> entity to result.wrongCodes[index] }
                    .filter { it.second / 100 == 5 || it.second == 429 }
                    .map { it.first.uuid }
                // Codes are read by the index of each wrong entity, so wrongCodes needs at least
                // as many entries as wrong. Example: codes 503, 400 and 429 exclude the first and
                // third entities, matched by uuid, while the 400 one is still stored. code / 100
                // == 5 covers 500 to 599.
                val not500Entities = entities.filter { !retryableErrorEntityIds.contains(it.uuid) }

                Logger11.log(LogCategory.STREAM_TAG, { "SyncNetworkResult $result" })

                Logger11.log(LogCategory.STREAM_TAG, { "retryableErrorEntityIds $retryableErrorEntityIds" })
                Logger11.log(LogCategory.STREAM_TAG, { "not500Entities $not500Entities" })

                // mergeArray subscribes to storage and error handling together, with no order
                // between them. It completes when both complete, and an error from either ends it.
                Completable.mergeArray(
                    storageCoordinator.createEntities(not500Entities, entityType, workspaceId),
                    entityErrorHandler.handleSyncResult(
                        result,
                        entityType,
                        workspaceId,
                        syncState
                    ),
                )
            }
        }

        return syncResultCompletable.withStatusLogging(
            "ClientChangesSyncUseCase",
            entityType,
            "update",
            workspaceId,
        )
    }

    private fun deleteEntitiesUnlessBoardOrder(entities: List<HasUuidAndType>): Completable {
        return when (entityType) {
            EntityType.BOARD_ORDER, EntityType.TAG_BOARD_ORDER -> {
                // board orders are not deleted locally
                Completable.complete()
            }

            else -> deleteEntities(entities)
        }
    }

    private fun deleteEntities(entities: List<HasUuidAndType>): Completable {
        // Deleted entities are handed to storageCoordinator.updateEntities, not to a delete call,
        // and logged under the delete label.
        return storageCoordinator.updateEntities(
            entities,
            entityType,
            workspaceId
        ).withStatusLogging("ClientChangesSyncUseCase", entityType, "delete", workspaceId)
    }
}

/**
 * These predicates drive both the contact counts and batch filtering. An entity matches at most
 * one, since each compares the same state to a different action.
 */
private fun HasUuidAndType.isCreated() = syncStatus.state == SyncAction.CREATE

private fun HasUuidAndType.isUpdated() = syncStatus.state == SyncAction.UPDATE

private fun HasUuidAndType.isDeleted() = syncStatus.state == SyncAction.DELETE
