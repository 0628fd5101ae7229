/*
 * Pushes locally pending business card messages for one workspace to the server, choosing the
 * action from each row's pendingAction. runForWorkspace reads the rows from the DAO and sends
 * creates to createMessage and removals to deleteMessage. It then folds their Boolean results into
 * one Completable, which fails if any item reported false. createMessage sends the mapped message
 * and stores the server id that comes back on the local row. deleteMessage deletes on the server
 * when the row has a server id, then removes the local row.
 */
package unnamed

import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardMessageDTO
import ai.sync.calls.businesscard.data.remote.model.BusinessCardMessageDC
import ai.sync.calls.logging.AppLogger
import ai.sync.calls.globalsync.SyncLogger
import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class BusinessCardMessageSynchronizer(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val businessCardMessageApi: BusinessCardMessageApi,
    private val businessCardDAO: BusinessCardMessageDao
) : BusinessCardSyncSource {

    /**
     * An empty list of messages still completes, because all on an empty list is true.
     */
    override fun runForWorkspace(workspaceUuid: String, params: Any?): Completable {
        // Takes a single snapshot of the pending messages. Rows written after this point wait for
        // the next sync.
        return businessCardDAO.getBusinessCardMessages(workspaceUuid)
            .doOnSubscribe {
                SyncLogger.logDebug("BusinessCardMessage", "Starting sync for workspace: $workspaceUuid")
            }
            .flattenAsObservable { messages ->
                SyncLogger.logItems("BusinessCardMessage", "Unsynced messages", messages.size, "found")
                // Each message is emitted on its own, and flatMapSingle subscribes to every inner
                // Single without waiting, so results can arrive in any order.
                messages
            }
            .flatMapSingle { message ->
                when (message.pendingAction) {
                    "create" -> {
                        // An update, or any action not listed here, is reported and counted as
                        // false, so one such row makes the whole run fail.
                        SyncLogger.logDebug("BusinessCardMessage", "Creating message: ${message.uuid}")
                        createMessage(message)
                    }
                    "update" -> ErrorReporter.report("Update is not supported").let { Single.just(false) }
                    "remove" -> {
                        SyncLogger.logDebug("BusinessCardMessage", "Removing message: ${message.uuid}")
                        deleteMessage(message)
                    }
                    else -> ErrorReporter.reportUnknownAction().let { Single.just(false) }
                }
            }
            .toList()
            .map { results -> results.all { it } }
            .flatMapCompletable { success ->
                if (success) {
                    // This runs only when every item emitted true. For example, results [true,
                    // false, true] give false and take the error branch below.
                    SyncLogger.logDebug("BusinessCardMessage", "Sync completed successfully for workspace: $workspaceUuid")
                    Completable.complete()
                } else {
                    SyncLogger.logError("BusinessCardMessage", "Sync failed for workspace: $workspaceUuid - some messages failed to sync")
                    Completable.error(RuntimeException("Messages sync failed"))
                }
            }
            .doOnError { error ->
                AppLogger.logError("BusinessCardMessage", "sync: error ")
                SyncLogger.logError("BusinessCardMessage", "Sync error for workspace: $workspaceUuid", error)
            }
    }

    private fun createMessage(message: BusinessCardMessageDTO): Single<Boolean> {
        // The response is mapped back to a DTO only to read its server_id. That id is stored on
        // the local row keyed by the local uuid, and both values are asserted non-null with !!.
        val completable = Single.just(message)
            .map { toDc(it) }
            .flatMap { dc ->
                businessCardMessageApi.createMessage(userSettings.email.orEmpty(), message.workspaceId, dc)
                    .retrySingleOnNetworkError(context, 2)
            }
            .doOnSuccess {
                // These logs fire once the API call succeeds, which is before the server id is
                // written locally.
                AppLogger.logDebug("BusinessCardMessage", "create Message: Success ")
                SyncLogger.logDebug("BusinessCardMessage", "Message created successfully: ${message.uuid}")
            }
            .doOnError { error ->
                SyncLogger.logError("BusinessCardMessage", "Failed to create message: ${message.uuid}", error)
            }
            .map { listDc -> toDto(message.workspaceId, listDc) }
            .flatMapCompletable { dto -> businessCardDAO.updateServerId(message.uuid!!, dto.server_id!!) }
        // The Completable becomes the Single<Boolean> that runForWorkspace collects.
        return completable.completableToBooleanSingle()
    }

    private fun deleteMessage(message: BusinessCardMessageDTO): Single<Boolean> {
        // A missing email falls back to an empty string, the same as in createMessage.
        val email = userSettings.email.orEmpty()
        val serverId = message.server_id
        val completable = if (serverId != null) {
            // A 404 or 400 counts as already deleted, so the local row is still removed. Any other
            // error skips the local removal and propagates.
            businessCardMessageApi.deleteMessage(email, message.workspaceId, serverId)
                .onErrorResumeNext { error ->
                    if (error is HttpException && (error.code() == 404 || error.code() == 400)) {
                        SyncLogger.logWarning("BusinessCardMessage", "Message already deleted on server (404/400): ${message.uuid}")
                        Completable.complete()
                    } else {
                        SyncLogger.logError("BusinessCardMessage", "Failed to delete message: ${message.uuid}", error)
                        Completable.error(error)
                    }
                }
                .andThen(businessCardDAO.removeMessage(message.uuid!!))
                .doOnComplete {
                    AppLogger.logDebug("BusinessCardMessage", "deleteMessageSync DONE ")
                    SyncLogger.logDebug("BusinessCardMessage", "Message deleted successfully: ${message.uuid}")
                }
        } else {
            // With no server id there is nothing to delete remotely. This path only removes the
            // local row.
            SyncLogger.logDebug("BusinessCardMessage", "Message has no server_id, skipping delete: ${message.uuid}")
            businessCardDAO.removeMessage(message.uuid!!)
        }
        return completable.completableToBooleanSingle()
    }

    companion object BusinessCardMessageMapper {
        /**
         * Local DTO to remote DC, going through the model that BusinessCardMessageDtoMapper produces.
         */
        private fun toDc(messageDTO: BusinessCardMessageDTO):BusinessCardMessageDC{
            return BusinessCardMapper4.toRemoteDto(BusinessCardMessageDtoMapper.toModel(messageDTO))
        }

        /**
         * The workspaceId is passed in separately because the remote message is turned into a
         * model for that workspace before it becomes a local DTO.
         */
        private fun toDto(workspaceId: String, messageDC: BusinessCardMessageDC): BusinessCardMessageDTO{
            return BusinessCardMessageDtoMapper.toDto(
                BusinessCardMapper4.toMessage(workspaceId, messageDC)
            )
        }
    }

}
