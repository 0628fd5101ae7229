/*
 * Uploads custom field values for a workspace and folds the per-page responses into one
 * SyncNetworkResult. Both find methods keep only CustomFieldValueDto2 items and log and drop those
 * with blank values. They cut the rest into pages of 250, map each page to network models and
 * upload the pages one after another, then reduce the results with ResultMerger. Deletes send the
 * distinct uuids of CustomFieldValueDto2 items in sequential chunks of 200. The workspaceId
 * property, read from the session email, goes to the API together with the workspaceId parameter.
 */
package unnamed

import ai.sync.calls.Logging
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CustomFieldValueNetworkRepository(val api: CustomFieldValuesApi,
                                        private val userSettings: UserSessionStorage,
                                        val mapper: CustomFieldValueMapper) : WorkspaceEntityStore {

    /**
     * Recomputed on every read and empty when no email is stored. Inside methods the parameter of
     * the same name shadows it, so the property is reached as this.workspaceId.
     */
    private val workspaceId
        get() = userSettings.email.orEmpty()

    override fun findEntitiesForWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        findExisting(entities, workspaceId)

    override fun findEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        findExisting(entities, workspaceId)

    override fun deleteEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Completable =
        Completable.defer {
            val entitiesToDelete: List<CustomFieldValueDto2> = entities.filterIsInstance<CustomFieldValueDto2>()
            // With no CustomFieldValueDto2 items, no API call is made.
            if (entitiesToDelete.isEmpty()) {
                return@defer Completable.complete()
            }

            // Duplicate uuids are sent once. For example, 450 distinct uuids go out as chunks of
            // 200, 200 and 50.
            deleteRemote(entitiesToDelete.map { it.uuid }.distinct(), workspaceId)
        }
    /**
     * The response is merged with the values that were sent, and any CustomFieldValueDto among
     * them is turned into an entity for the parameter workspace.
     */
    private fun upsertRemote(customFieldValue: List<CustomFieldValueDto>, workspaceId: String): Single<SyncNetworkResult> =
        api.saveValues(this.workspaceId, workspaceId, customFieldValue)
            .map { resp -> CustomFieldValueMerger.merge(resp, customFieldValue) { if (it is CustomFieldValueDto) mapper.toEntity(it, workspaceId) else it } }

    /**
     * When no values reach here, for example when all of them were blank, there are no pages, and
     * reduce completes as an empty Maybe.
     */
    private fun upsertPaged(values: List<CustomFieldValueDto2>, workspaceId: String): Maybe<SyncNetworkResult> =
        Single.fromCallable<List<List<CustomFieldValueDto>>> {
            // Chunking and mapping run inside fromCallable, so they happen at subscription time.
            // For example, 600 values give pages of 250, 250 and 100.
            values.chunked(250).map(mapper::toModels)
        }
            .flattenAsObservable { it }
            .concatMapSingle { page ->
                if (page.isNotEmpty()) {
                    upsertRemote(page, workspaceId)
                        .doOnSubscribe { Logging.Log.logDebug(TAG, "upsertCustomFieldValuesPaged page: ${page.size}") }
                        .onErrorSingleDefaults()
                        .retrySingle(2)
                } else {
                    // If toModels yields nothing for a chunk, that page adds an empty result and
                    // makes no request.
                    Single.just(SyncNetworkResult.empty())
                }
            }
            .reduce(ResultMerger)
            .doOnSuccess { Logging.Log.logDebug(TAG, "SYNC: upsertCustomFieldValuesPaged ALL DONE") }

    /**
     * Sends one chunk of uuids to api.deleteValues, wrapped in onErrorCompletableDefaults and
     * retryCompletable(2).
     */
    private fun deleteLocal(uuids: List<String>, workspaceId: String): Completable =
        api.deleteValues(this.workspaceId, workspaceId, uuids)
            .onErrorCompletableDefaults()
            .retryCompletable(2)

    override fun delete(entities: List<HasUuidAndType>, workspaceId: String?): Completable {
        return super.delete(entities, workspaceId)
    }

    override fun create(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult> {
        return super.create(entities, workspaceId)
    }

    override fun update(entities: List<HasUuidAndType>, workspaceId: String?): Maybe<SyncNetworkResult> {
        return super.update(entities, workspaceId)
    }

    private fun List<CustomFieldValueDto2>.filterNonBlank(): List<CustomFieldValueDto2> =
        filter { it.value.isNotBlank() }

    private fun List<CustomFieldValueDto2>.filterBlank(): List<CustomFieldValueDto2> =
        filter { it.value.isBlank() }

    private fun deleteRemote(uuids: List<String>, workspaceId: String): Completable =
        Observable.fromIterable(uuids.chunked(200))
            .concatMapCompletable { deleteLocal(it, workspaceId) }
            .doOnComplete {
                Logging.Log.logDebug("CallNetworkRepository", "SYNC: removeCustomFieldValuesPaged ALL DONE")
            }

    /**
     * Deferred, so the filtering and logging run again on each subscription. It completes empty
     * when no CustomFieldValueDto2 items are given.
     */
    private fun findExisting(entities: List<HasUuidAndType>, workspaceId: String): Maybe<SyncNetworkResult> =
        Maybe.defer {
            val entitiesToProcess: List<CustomFieldValueDto2> = entities.filterIsInstance<CustomFieldValueDto2>()
            if (entitiesToProcess.isEmpty()) {
                return@defer Maybe.empty()
            }
            val nonBlankValues = entitiesToProcess.filterNonBlank()
            val blankValues = entitiesToProcess.filterBlank()
            if (blankValues.isNotEmpty()) {
                // Blank values are only logged and are never sent.
                Logging.Log.logError(TAG, "Empty values: $blankValues")
            }
            upsertEntities(nonBlankValues, workspaceId)
        }

    private fun upsertEntities(customFieldValue: List<CustomFieldValueDto2>, workspaceId: String): Maybe<SyncNetworkResult> =
            upsertPaged(customFieldValue, workspaceId)

    companion object {
        private const val TAG = "CustomFieldValueNetworkRepository"
    }
}
