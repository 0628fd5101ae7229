/*
 * Turns the server's per-entity rejection codes from a sync batch into local follow-up work.
 * handleSyncResult pairs each rejected entity with its code, groups the entities by code and
 * builds one deferred Completable per group for CREATE or UPDATE, then runs the groups in sequence
 * with concat. Each group logs the failure, may show a notification per entity, and then
 * quarantines the entities, asks SyncRepositoryRouter to create or delete them, or does nothing.
 * The logging, notifications and storage calls run only once the returned Completable is
 * subscribed.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Handles HTTP errors returned by the server for synced entities: notifies the user about
 * client errors and quarantines or resets the rejected entities.
 */
class SyncEntityErrorHandler(
    private val storageCoordinator : SyncRepositoryRouter,
    private val errorNotificationRepository : ErrorNotifier,
) {

    fun handleSyncResult(
        result: SyncNetworkResult,
        entityType: EntityType,
        workspaceId: String?,
        action: SyncAction
    ): Completable {
        val entityErrorsCodes = result.wrong
        val errors = result.wrongCodes
        // wrong and wrongCodes are parallel lists. A size mismatch throws IllegalArgumentException
        // right away, before any Completable exists.
        require(entityErrorsCodes.size == errors.size)
        val entityErrors = entityErrorsCodes.mapIndexed { i, gn -> gn to errors[i] }

        // For example, entities A, B and C with codes 404, 409 and 404 give the groups 404→[A, C]
        // and 409→[B]. groupBy keeps first-appearance order, so the 404 group runs first. Any
        // action other than CREATE or UPDATE contributes an empty completion.
        return entityErrors.groupBy { it.second }
            .map { (errorCode, entities) ->
                when (action) {
                    SyncAction.CREATE -> onCreateError(entities.map { it.first }, entityType, errorCode, workspaceId)
                    SyncAction.UPDATE -> onUpdateError(entities.map { it.first }, entityType, errorCode, workspaceId)
                    else -> Completable.complete()
                }
            }
            .let { completables ->
                Completable.concat(completables)
            }

    }

    private fun onCreateError(
        errorEntities : List<HasUuidAndType>,
        entityType : EntityType,
        code: Int,
        workspaceId : String?
    ): Completable = Completable.defer {
        handleCreateHttpError(entityType, code, errorEntities)
    }


    private fun onUpdateError(
        errorEntities : List<HasUuidAndType>,
        entityType : EntityType,
        code : Int,
        workspaceId : String?
    ): Completable = Completable.defer {
        handleUpdateHttpError(entityType, code, errorEntities, workspaceId)
    }

    private fun handleUpdateHttpError(entityType: EntityType, code : Int, entities : List<HasUuidAndType>, workspaceId : String?): CompletableSource {
        // The description is passed as a lambda, so building the uuid list is left to Logger.
        Logger.log(LogTag.STREAM_TAG, { describeUpdateError(entityType, code, entities) })
        ErrorLogger.logWarning(TAG,"onUpdateHttpError: $entityType: $code :  $entities")
            SentryLogcatAdapter.w(SYNC_ERRORS, "onUpdateHttpError: $entityType code=$code, ${entities.size} entities")
            // Each entity in the group gets its own notification carrying the code as text.
            if (shouldNotifyUser(entityType, code)) {

                entities.forEach {
                    errorNotificationRepository.showSyncFailedNotification(it, code.toString())
                }
            }
            // On UPDATE, a 400 for contacts calls createEntities. A 404 for board or tag board
            // items calls deleteEntities, and any other 404 is quarantined. Every other code,
            // including a 400 for any other type, completes without a storage call.
            return when (code) {
                400 -> {
                    if (entityType == EntityType.CONTACT) {
                        SentryLogcatAdapter.w(SYNC_ERRORS, "CONTACT+400 on UPDATE: clearing pendingAction for ${entities.size} contacts")
                        storageCoordinator.createEntities(entities, entityType, workspaceId)
                    } else {
                        Completable.complete()
                    }
                }
                404 -> {
                    if (entityType == EntityType.BOARD_ITEM || entityType == EntityType.TAG_BOARD_ITEM) {
                        SentryLogcatAdapter.w(SYNC_ERRORS, "${entityType}+404 on UPDATE: resetting to CREATE state for ${entities.size} entities")
                        storageCoordinator.deleteEntities(entities, entityType, workspaceId)
                    } else {
                        quarantineCompletable(entities, entityType, code, "update")
                    }
                }
                else -> {
                    Completable.complete()
                }
            }
        }

        private fun handleCreateHttpError(entityType: EntityType, code : Int, entities : List<HasUuidAndType>): CompletableSource {
            Logger.log(LogTag.STREAM_TAG, { describeCreateError(entityType, code, entities) })
            ErrorLogger.logWarning(TAG,"onCreateHttpError: $entityType: $code :  $entities")
            SentryLogcatAdapter.w(SYNC_ERRORS, "onCreateHttpError: $entityType code=${code}, ${entities.size} entities")

            if (shouldNotifyUser(entityType, code)) {

                entities.forEach {
                    errorNotificationRepository.showSyncFailedNotification(it, code.toString())
                }
            }
            // On CREATE, codes 400, 404, 409, 421 and 422 are all quarantined. Any other code,
            // such as a 5xx, completes without a storage call.
            return when (code) {
                421 -> {
                    quarantineCompletable(entities, entityType, code, "create")
                }
                400, 404 -> {
                    // Server rejected — quarantine locally
                    quarantineCompletable(entities, entityType, code, "create")
                }
                422 -> {
                    // Validation error — quarantine locally
                    quarantineCompletable(entities, entityType, code, "create")
                }
                409 -> {
                    quarantineCompletable(entities, entityType, code, "create")
                }
                else -> {
                    Completable.complete()
                }
            }
    }

    private fun quarantineCompletable(
        errorEntities : List<HasUuidAndType>,
        entityType: EntityType,
        code: Int,
        action: String
    ): Completable {
        // fromAction defers the quarantine logging until subscription instead of running it while
        // the chain is built.
        return Completable.fromAction {  quarantineEntities(entityType, code, action, errorEntities) }
    }


    private fun shouldNotifyUser(entityType : EntityType, errorCode: Int): Boolean {
        // Only 4xx codes can notify: integer division turns 422 into 4, giving true here, and 500
        // into 5, giving false.
        if (errorCode / 100 != 4) return false // Not a client error — no notification

        // A 400 on a contact is excluded because the update path handles that case through
        // createEntities.
        if (entityType == EntityType.CONTACT && errorCode == 400) return false

        // Conflicts (409) are not reported to the user
        return errorCode != 409
    }


    companion object {
        private const val TAG = "SyncEntityErrorHandler"
        private const val SYNC_ERRORS = "SYNC_ERRORS"

        /**
         * Logs entities rejected by the server; they are kept locally and not retried.
         */
        private fun quarantineEntities(entityType : EntityType, code: Int, action : String, entityErrors : List<HasUuidAndType>) {
            // The quarantine only writes logs and makes no storage call itself, so the entities
            // stay as they are locally.
            SentryLogcatAdapter.w(SYNC_ERRORS, "$entityType+$code on $action: quarantining ${entityErrors.size} entities (kept locally, not retried)")
            DataLossReporter.logQuarantined("SyncEntityErrorHandler", entityType.name, code, entityErrors.size)
        }

        private fun describeUpdateError(entityType: EntityType, code : Int, entities : List<HasUuidAndType>): String {
            return "onUpdateHttpError $entityType: $code :  ${entities.map { it.uuid }}"
        }

        private fun describeCreateError(entityType: EntityType, code : Int, entities : List<HasUuidAndType>): String {
            return "onCreateHttpError $entityType: $code :  ${entities.map { it.uuid }}"
        }

    }

}
