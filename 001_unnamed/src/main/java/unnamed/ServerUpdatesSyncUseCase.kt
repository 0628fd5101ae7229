/*
 * Downloads server changes for a workspace page by page, writes each page to local storage and
 * then advances a stored per-type cursor. activate runs the SyncType groups one after another,
 * with the types inside a group merged; a null workspace syncs only notifications. For each type,
 * syncWithRetry reads the cursor, getUpdates keeps fetching pages until one comes back empty, and
 * each committed page is recorded in a SyncRun. The run is then handed to the snapshot listener. A
 * 410 response clears the cursor once and restarts that type from scratch.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.globalsync.SyncLogger
import ai.sync.calls.logging.AppLogger
import android.content.Context
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import hu.akarnokd.rxjava3.operators.FlowableTransformers
import io.reactivex.rxjava3.core.Single
import io.sentry.android.core.SentryLogcatAdapter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Every cursor read, page fetch, token write and token delete first resolves a delegate through
 * delegateCoordinator.getUpdates(workspaceId), so each step uses whatever delegate that call
 * returns at that moment.
 */
class ServerUpdatesSyncUseCase constructor(
    private val context: Context,
    private val storageCoordinator: SyncRepositoryRouter,
    private val delegateCoordinator: UpdatesRouter,
    private val serverUpdatesListener: SnapshotListener
) : WorkspaceActionService {

    /**
     * Keyed by a random run id; an entry exists only from subscribe until terminate or dispose. A
     * concurrent map is used because merged types in one group subscribe and finish independently
     * of each other.
     */
    private val activeRuns = ConcurrentHashMap<String, SyncRun>()

    /**
     * hasNextToken is filled from whether the page had any items, not from the token. Pages of 50,
     * 20 and 0 items therefore cost three requests, and the cursor is saved after each one.
     */
    private data class NextUpdateToken(
        val hasNextToken: Boolean,
        val updateToken: String
    )

    /**
     * Because the groups are concatenated, the second group starts only after every type in the
     * first group completes. An error in any merged type fails its group, and the later groups
     * never run.
     */
    override fun activate(workspaceId: String?, params: Any?): Completable {
        // For the personal workspace (null), only notifications are synced
        if (workspaceId == null) {
            Log.d("NOTIFICATION_SYNC_DEBUG", "=== PERSONAL NOTIFICATIONS SYNC START ===")
            // Sync notifications from server for personal workspace
            return syncDataByType(workspaceId, SyncType.NOTIFICATIONS, params)
                .doOnComplete {
                    Log.d("NOTIFICATION_SYNC_DEBUG", "=== PERSONAL NOTIFICATIONS SYNC COMPLETE ===")
                }
                .doOnError { error ->
                    SentryLogcatAdapter.e("NOTIFICATION_SYNC_DEBUG", "=== PERSONAL NOTIFICATIONS SYNC ERROR ===", error)
                }
        }

        return SyncType.groups.map { syncTypeGroup ->
            syncTypeGroup.map { data ->
                syncDataByType(workspaceId, data, params)
            }.let { Completable.merge(it) }
        }.let { completableList -> Completable.concat(completableList) }
            .timeCompletable(
                msg = "ServerUpdatesSyncUseCase:${workspaceKey(workspaceId)}"
            )
    }

    /**
     * Returns at once with nothing to undo, since each page's entities and token are stored before
     * the next page is requested.
     */
    fun onSyncCanceled(workspaceId: String?): Completable = Completable.complete().also {
        HttpTelemetry.ErrorLogger.instance.logDebug(
            "ServerUpdatesSyncUseCase",
            "onSyncCanceled: no-op, pages are committed as they arrive ($workspaceId)"
        )
    }

    /**
     * Starts with allowTokenReset set to true, so each type in one activation gets at most one 410
     * reset.
     */
    private fun syncDataByType(
        workspaceId: String?,
        type: SyncType,
        params: Any?
    ): Completable = syncWithRetry(
        workspaceId = workspaceId,
        type = type,
        params = params,
        allowTokenReset = true
    )
        .withSyncLogging("ServerUpdatesSyncUseCase")
        .logCompletableConnection(context, "ServerUpdatesSyncUseCase", "sync")
        .timeCompletable(
            msg = "syncDataByType:\n${workspaceKey(workspaceId)}\ntype: $type"
        )

    private fun syncWithRetry(
        workspaceId: String?,
        type: SyncType,
        params: Any?,
        allowTokenReset: Boolean
    ): Completable =
        Completable.defer {
            // Created inside defer so that each subscription, including the re-sync after a 410,
            // gets a new run id and an empty SyncRun.
            val runId = UUID.randomUUID().toString()
            val run = SyncRun(runId, workspaceId, type)

            fetchCursor(workspaceId, type)
                .doOnSuccess {
                    AppLogger.logEvent(
                        "ServerUpdatesSyncUseCase",
                        "${type.name} download cursor: ${it.get()}"
                    )
                }
                .flatMapCompletable {
                    // The cursor is null when none is stored, and getUpdates then treats this pass
                    // as a first sync.
                    getUpdates(run, workspaceId, type, it.get(), params)
                }
                .doOnComplete { publishRun(run) }
                // Pages already committed are still published when a later page fails, unless a
                // 410 re-sync will fetch them again.
                .doOnError { error ->
                    if (!(error.is410Http() && allowTokenReset) && run.hasItems()) publishRun(run)
                }
                // The run is tracked in activeRuns while it is subscribed
                .doOnSubscribe { activeRuns[runId] = run }
                .doOnTerminate { activeRuns.remove(runId) }
                .doOnDispose { activeRuns.remove(runId) }
                .onErrorResumeNext { throwable: Throwable ->
                    handleError(throwable, workspaceId, type, params, allowTokenReset)
                }
        }

    private fun handleError(
        throwable: Throwable,
        workspaceId: String?,
        type: SyncType,
        params: Any?,
        allowTokenReset: Boolean
    ): Completable = when {
        // The re-sync is called with allowTokenReset set to false, so a second 410 on the same
        // type falls to the else branch and fails the sync instead of looping.
        throwable.is410Http() && allowTokenReset -> {
            SyncLogger.logError(
                "ServerUpdatesSyncUseCase",
                "Stale update token (410) for ${workspaceKey(workspaceId)} type=$type — " +
                    "resetting cursor and re-syncing from scratch"
            )
            Logger.log(LogCategory.ERROR_410, { "410 recovery: reset token $workspaceId :: $type" })
            // Deleting the token first makes the nested syncWithRetry read a null cursor, so every
            // page it fetches is saved with isFirstSync set to true.
            delegateCoordinator
                .getUpdates(workspaceId)
                .flatMapCompletable { it.deleteToken(workspaceId, type) }
                .andThen(syncWithRetry(workspaceId, type, params, allowTokenReset = false))
        }
        else -> Completable.error(throwable)
    }

    private fun fetchCursor(
        workspaceId: String?,
        type: SyncType
    ): Single<Maybe2<String?>> = delegateCoordinator
        .getUpdates(workspaceId)
        .flatMap { updatesDelegate ->
            updatesDelegate.getToken(workspaceId, type)
        }

    private fun getUpdates(
        run: SyncRun,
        workspaceId: String?,
        type: SyncType,
        initialToken: String?,
        params: Any?
    ): Completable {
        if (type == SyncType.NOTIFICATIONS) {
            Log.d("NOTIFICATION_SYNC_DEBUG", "=== getUpdates for NOTIFICATIONS ===")
            Log.d("NOTIFICATION_SYNC_DEBUG", "workspaceId=$workspaceId, initialToken=$initialToken, isFirstSync=${initialToken == null}")
        }
        // Computed once from the starting cursor and passed unchanged to every later page. A sync
        // that starts with no cursor keeps counting as a first sync even after the first page has
        // saved a token.
        val isFirstSync = initialToken == null
        return fetchUpdatesPage(run, workspaceId, type, initialToken, params, isFirstSync)
            .toFlowable()
            // Keep fetching pages while the server reports a next token
            .compose(FlowableTransformers.expand { token: NextUpdateToken ->
                token.takeIf { it.hasNextToken }?.let { nextUpdateToken ->
                    fetchUpdatesPage(run, workspaceId, type, nextUpdateToken.updateToken, params, isFirstSync)
                        .toFlowable()
                } ?: Flowable.empty()
            })
            .ignoreElements()
            .logCompletableConnection(context, "ServerUpdatesSyncUseCase", "getUpdates")
    }

    private fun fetchUpdatesPage(
        run: SyncRun,
        workspaceId: String?,
        type: SyncType,
        token: String?,
        params: Any?,
        isFirstSync: Boolean
    ): Single<NextUpdateToken> =
        fetchBatch(workspaceId, type, token, params)
            .doOnError { error ->
                HttpTelemetry.ErrorLogger.instance.logError(
                    "SYNC",
                    "getUpdatesV2 error before backoff",
                    error
                )
            }
            .let {
                // Every failed attempt is logged by the doOnError above before retrySingle applies
                // shouldRetry. A 410 is never retried here, so it reaches handleError unchanged.
                it.retrySingle(3) { error -> shouldRetry(error) }
            }
            .flatMap { batch ->
                Logger.log(LogCategory.STREAM_TAG, { "getUpdates: workspaceId::$workspaceId token::$token" })

                HttpTelemetry.ErrorLogger.instance.logDebug(
                    "ServerUpdatesSyncUseCase",
                    "${workspaceKey(workspaceId)} :: Stream syncBatch items count: ${batch.items.size}"
                )

                // DEBUG: Log notification items from API
                if (type == SyncType.NOTIFICATIONS) {
                    Log.d("NOTIFICATION_SYNC_DEBUG", "=== NOTIFICATIONS API RESPONSE ===")
                    Log.d("NOTIFICATION_SYNC_DEBUG", "workspaceId=$workspaceId, token=$token, items count=${batch.items.size}")
                    batch.items.forEach { item ->
                        Log.d("NOTIFICATION_SYNC_DEBUG", "  Item: type=${item.type}, uuid=${item.uuid}, syncStatus=${item.syncStatus}, item=${item.getItem()}")
                    }
                }

                Logger.log(LogCategory.STREAM_TAG, { "Stream syncBatch items count: ${batch.items.size}" })

                val nextToken: String = batch.nextToken
                // Only this flag decides whether another page is fetched; nextToken is stored
                // whether or not it is used.
                val hasItems: Boolean = batch.items.isNotEmpty()

                Logger.log(LogCategory.ERROR_410, {
                    "getUpdates: token::$token ->::$nextToken:::::::::::::" +
                        "$workspaceId::$this"
                })

                HttpTelemetry.ErrorLogger.instance.logInfo(
                    "ServerUpdatesSyncUseCase",
                    "${workspaceKey(workspaceId)} :: getUpdates: batch: $nextToken :: $hasItems"
                )

                Logger.log(LogCategory.STREAM_TAG, { "getUpdates: batch: $nextToken :: $hasItems" })

                // Items are saved before the token is stored. If saving fails, the cursor stays on
                // the old token and the next sync fetches this page again. The run records the
                // items only after both steps succeed.
                processBatch(batch.items, workspaceId, isFirstSync)
                .andThen(storeTokenForType(workspaceId, type, nextToken))
                .doOnComplete { run.addItems(batch.items) }
                .andThen(Single.just(NextUpdateToken(hasItems, nextToken)))
            }

    /**
     * UNKNOWN items are dropped and the rest are grouped by type, with groups processed one after
     * another in the order their types first appear in the page. For example, a page with types B,
     * A, B is processed as the B group and then the A group.
     */
    private fun processBatch(
        items: List<StreamItemDc>,
        workspaceId: String?,
        isFirstSync: Boolean
    ): Completable {
        return Completable.defer {
            items
                .filterNot { it.type == EntityType.UNKNOWN }
                .groupBy { it.type }
                .map { entry ->
                    processByItemType(entry.value, entry.key, workspaceId, isFirstSync)
                }
                .let { Completable.concat(it) }
        }
        .withStatusLogging("ServerUpdatesSyncUseCase", label = "processBatch", workspaceId = workspaceId)
    }

    private fun processByItemType(
        items: List<StreamItemDc>,
        type: EntityType,
        workspaceId: String?,
        isFirstSync: Boolean
    ): Completable {
        return Completable.defer {
            Logger.log(LogCategory.STREAM_TAG, { "process model:" + items.size + " type:" + type })
            // INVALID items are skipped. If nothing is left, the type completes without touching
            // storage.
            val localModelsOfType = items
                .filterNot {
                    it.syncStatus.state == SyncAction.INVALID
                }
                .filter { it.type == type }
            if (localModelsOfType.isEmpty()) {
                return@defer Completable.complete()
            }
            // Only UPDATE items are passed to saveEntities. Items in any state other than UPDATE
            // or DELETE are not written.
            val localModelCreate = localModelsOfType
                .sortedWith { model1, model2 ->
                    compareValues(
                        model1.type.order(),
                        model2.type.order()
                    )
                }
                .filter { it.syncStatus.state == SyncAction.UPDATE }

            Logger.log(LogCategory.STREAM_TAG, { "storageCoordinator.update - type:$type:entities${localModelCreate.size}" })
            val updateComp = storageCoordinator.saveEntities(localModelCreate, type, workspaceId, isFirstSync)

            val localModelDelete = localModelsOfType
                .filter { it.syncStatus.state == SyncAction.DELETE }

            // DELETE items go to updateEntities, and concatArray runs this only after saveEntities
            // has completed.
            val deleteComp = storageCoordinator.updateEntities(localModelDelete, type, workspaceId)

            return@defer Completable.concatArray(updateComp, deleteComp)
        }
        .withStatusLogging("ServerUpdatesSyncUseCase", label = "process", workspaceId = workspaceId)
    }

    /**
     * Writes the page's next token as the new cursor for this workspace and type. fetchCursor
     * reads it back on the next sync.
     */
    private fun storeTokenForType(
        workspaceId: String?,
        type: SyncType,
        token: String
    ): Completable = delegateCoordinator
        .getUpdates(workspaceId)
        .flatMapCompletable { it.saveToken(workspaceId, type, token) }

    private fun fetchBatch(
        workspaceId: String?,
        type: SyncType,
        token: String?,
        params: Any?
    ): Single<UpdatesResponse> = delegateCoordinator
        .getUpdates(workspaceId)
        .flatMap { updatesDelegate ->
            updatesDelegate.getUpdates(workspaceId, type, token, params)
        }

    /**
     * A page fetch is retried only while the network is reachable and the error is not a 410, 401
     * or 504. For example, a 500 while online is retried, but any error while offline is not.
     */
    private fun shouldRetry(throwable: Throwable): Boolean {
        return context.isNetworkAvailable() && !throwable.is410Http() && !throwable.isHttpStatus(401) && !throwable.isHttpStatus(504)
    }

    /**
     * Records only the type and sync action of each committed item, not its contents. The methods
     * are synchronized so page completions and the error handler see one consistent list.
     */
    private class SyncRun(
        val runId: String,
        val workspaceId: String?,
        val type: SyncType
    ) {
        private val items = mutableListOf<SyncedItemChange>()

        @Synchronized
        fun addItems(newItems: List<StreamItemDc>) {
            newItems.forEach { item ->
                items.add(
                    SyncedItemChange(
                        type = item.type,
                        syncAction = item.syncStatus.state
                    )
                )
            }
        }

        @Synchronized
        fun hasItems(): Boolean = items.isNotEmpty()

        @Synchronized
        fun toSnapshot() = SyncSnapshot(
            workspaceId = workspaceId,
            items = items.toList()
        )
    }

    /**
     * Called when a run completes, and also when it fails after committing items, unless a 410
     * re-sync will fetch them again.
     */
    private fun publishRun(run: SyncRun) {
        serverUpdatesListener.onSnapshotChanged(run.toSnapshot())
    }
}
