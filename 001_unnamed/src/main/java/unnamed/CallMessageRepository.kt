/*
 * Declares reactive operations on business card messages and their contacts: reading, saving,
 * marking read and deleting messages, paging a workspace's contacts with optional date bounds and
 * a nullable notShow filter, and blocking, unblocking, restoring or deleting contacts. Writes
 * return Completable and one-shot reads return Single. observeContacts is the only method that
 * returns an Observable over a workspace's contacts.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface CallMessageRepository {

    fun deleteByUuids(uuids: List<String>): Completable

    fun markMessageRead(messageId: String): Completable

    fun clearMessages(): Completable

    fun getRecentMessages(contactId: String, limit: Int): Single<List<BusinessCardMessage>>

    fun saveMessage(message: BusinessCardMessage): Completable

    /**
     * The result is wrapped in OptionalValue rather than declared as a nullable Single item.
     */
    fun getMessage(messageId: String): Single<OptionalValue<BusinessCardMessage>>

    fun getContacts(
        workspaceId: String,
        start: Int,
        limit: Int,
        notShow: Boolean?
    ): Single<List<BusinessCardMessageExtended>>

    fun getContactsInRange(
        workspaceId: String,
        start: Int,
        from: Date?,
        to: Date?,
        limit: Int,
        notShow: Boolean?
    ): Single<List<BusinessCardMessageExtended>>

    fun countContacts(contactId: String): Single<Int>

    fun deleteContact(contactId: String): Completable

    fun deleteContacts(contactIds: List<String>): Completable

    fun blockContact(contactId: String): Completable

    fun unblockContact(contactId: String): Completable

    fun restoreContact(contactId: String): Completable

    fun isBlocked(contactId: String): Single<Boolean>

    fun observeContacts(
        workspaceId: String
    ): Observable<List<BusinessCardMessageExtended>>

    fun deleteMessage(messageId: String): Completable
}
