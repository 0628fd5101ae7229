/*
 * Pushes locally pending business-card message changes to the server, one request per message,
 * chosen by its pending action. Creates send the message, then store the returned server id
 * against the local uuid. Removes delete on the server first, then locally. Each message's outcome
 * becomes a Boolean, and sync fails only when some result is false. That failure is logged and
 * then swallowed, so callers never receive an error.
 */
package unnamed

import ai.sync.calls.AppLog
import ai.sync.calls.stream.migration.database.dao.businesscard.data.dto.BusinessCardMessageLocalDTO
import ai.sync.calls.stream.migration.network.syncronizer.businesscardmessage.BusinessCardMessageDC
import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import java.net.HttpURLConnection

class BusinessCardMessageSynchronizer(
    private val context : Context,
    private val userSettings : UserSessionStorage,
    private val businessCardMessageApi : BusinessCardMessageApi,
    private val businessCardDAO: BusinessCardMessageDao,
) {

    /**
     * Only the first emission of pending messages is used. An empty list completes, because all()
     * on no elements is true.
     */
    fun sync(): Completable =
        businessCardDAO.getPendingMessages()
            .firstOrError()
            .flattenAsObservable { it }
            .flatMapSingle {
                // Update and unknown actions count as failures but do not stop the other messages
                // from being processed.
                when (it.pendingAction) {
                    "create" -> createSync(it)
                    "update" -> ErrorLogger.log("Update is not supported").let { Single.just(false) }
                    "remove" -> removeSync(it)
                    else -> ErrorReporter.report().let{ Single.just(false) }
                }
            }
            .toList()
            .map { it.all { it } }
            .flatMapCompletable { if (it) Completable.complete() else Completable.error(RuntimeException("Messages sync failed")) }
            .doOnError { AppLog.Logger.logError("BusinessCardMessage", "sync: error ") }
            .onErrorComplete()

    /**
     * The message goes from local DTO to domain model to remote DTO. The server's reply is mapped
     * back to read the server id.
     */
    private fun createSync(currentMessage: BusinessCardMessageLocalDTO): Single<Boolean> =
        Single
            .just(currentMessage)
            .map { it.toDc()}
            .flatMap {
                // Network errors are retried via the helper, with a retry count of 2.
                retrySingleOnNetworkError(
                    businessCardMessageApi.createMessage(userSettings.email, it),
                    context = context,
                    retryCount = 2
                )
            }
            .doOnSuccess{ AppLog.Logger.logDebug("BusinessCardMessage", "create Message: Success ")}
            .map{it.toLocal()}
            .flatMapCompletable { businessCardDAO.markSynced(currentMessage.uuid, it.serverId)}
            .completableToBooleanSingle()

    /**
     * A message with no serverId is only deleted locally, without calling the server.
     */
    private fun removeSync(message: BusinessCardMessageLocalDTO): Single<Boolean> =
        (message.serverId
            ?.let { serverId ->
                businessCardMessageApi.deleteMessage(userSettings.email, serverId)
                    .onErrorResumeNext {
                        // A 404 or 400 is treated as already gone, so the local row is still
                        // deleted. Other errors skip the local delete.
                        if (it is HttpException && (it.code() == HttpURLConnection.HTTP_NOT_FOUND || it.code() == HttpURLConnection.HTTP_BAD_REQUEST)) Completable.complete()
                        else Completable.error(it)
                    }
                    .andThen(businessCardDAO.deleteByUuid(message.uuid))
                    .doOnComplete { logDeleteDone() }
            }
            ?: businessCardDAO.deleteByUuid(message.uuid))
            .completableToBooleanSingle()

    companion object{

        private fun BusinessCardMessageLocalDTO.toDc() =
            BusinessCardMessageRemoteMapper.toDto(BusinessCardMessageLocalMapper.toMessage(this))

        private fun BusinessCardMessageDC.toLocal() =
            BusinessCardMessageLocalMapper.toLocalDTO(BusinessCardMessageRemoteMapper.toMessage(this))

        private fun logDeleteDone() = AppLog.Logger.logDebug("BusinessCardMessage", "deleteMessageSync DONE ")

    }
}
