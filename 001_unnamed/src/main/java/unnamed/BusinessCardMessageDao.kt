/*
 * Declares the data access for business-card messages, built on BaseDao. They are read by
 * workspace, contact or message id, changed by seen flag and server id, and deleted in several
 * ways. Only insertMessages has a body. It inserts one message at a time through BaseDao.insert,
 * so one bad row does not stop the batch. The other members are declared here with no
 * implementation in this interface.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardMessageDTO

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface BusinessCardMessageDao : BaseDao<BusinessCardMessageDTO> {

    /**
     * Each Exception from insert is sent to the crash reporter and the error log, then skipped, so
     * the call never throws one. A partial batch gives no signal to the caller.
     */
    fun insertMessages(messages: List<BusinessCardMessageDTO>) {
        messages.forEach { message ->
            try {
                insert(message)
            } catch (e: Exception) {
                CrashReporter.instance.apply {
                    log("BusinessCardMessageDAO: insert message Error: $e")
                    recordException(e)
                }
                ErrorLogger.instance.logError(
                    "ERROR",
                    "Unable to add message: $message $e"
                )
            }
        }
    }

    /**
     * Returns an Observable rather than a Single, so it can emit more than one list.
     */
    fun observeMessagesByWorkspace(workspaceId: String): Observable<List<BusinessCardMessageWithContact>>

    fun getWorkspaceMessagesSlice(
        workspaceId: String,
        offset: Int,
        limit: Int
    ): Single<List<BusinessCardMessageWithContact>>

    fun getBusinessCardMessages(
        workspaceId: String
    ): Single<List<BusinessCardMessageDTO>>

    fun getWorkspaceMessagesInRange(
        workspaceId: String,
        offset: Int,
        start: Int,
        end: Int,
        limit: Int
    ): Single<List<BusinessCardMessageWithContact>>

    fun getWorkspaceMessagesInRangeFiltered(
        workspaceId: String,
        offset: Int,
        start: Int,
        end: Int,
        limit: Int,
        notShow: Boolean
    ): Single<List<BusinessCardMessageWithContact>>

    /**
     * This takes the same paging and notShow arguments as getWorkspaceMessagesInRangeFiltered, but
     * without start and end.
     */
    fun getWorkspaceMessagesPage(
        workspaceId: String, offset: Int, limit: Int, notShow: Boolean
    ): Single<List<BusinessCardMessageWithContact>>

    fun countMessagesByContact(contactId: String): Single<Int>

    fun getMessage(messageId: String): Maybe<BusinessCardMessageDTO>

    fun setMessageSeen(messageId: String, seen: Boolean): Completable

    fun removeMessage(messageId: String): Completable

    fun deleteMessage(messageId: String): Completable

    fun updateServerId(messageId: String, serverId: String): Completable

    fun markContactSeen(contactId: String, seen: Boolean): Completable

    fun getLatestMessages(contactId: String, limit: Int): Single<List<BusinessCardMessageDTO>>

    /**
     * Returns nothing rather than a Completable, so it runs on the calling thread.
     */
    fun deleteAll()

    fun deleteContactMessages(contactId: String): Completable

    fun clearPendingMessages(): Completable

    fun deleteMessagesByUuids(uuids: List<String>): Completable

    fun removeContactMessages(contactId: String): Completable

    fun deleteContactsMessages(contactIds: List<String>): Completable

    fun clearContactHistory(contactId: String): Completable
}
