/*
 * Wraps repository contact and message operations as Completables and attaches data syncing to
 * them. Contact operations pass a caller-given flag to syncBefore together with syncUseCase.
 * Message deletes always trigger syncAllData after they complete.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class ContactSyncService(
    private val repository: CallMessageRepository,
    private val syncUseCase: SyncUseCase,
) {
    fun deleteContact(contactId: String): Completable {
        return repository.deleteContact(contactId)
    }

    /**
     * Makes the same call as deleteContact, so both names lead to repository.deleteContact.
     */
    fun removeContact(contactId: String): Completable {
        return repository.deleteContact(contactId)
    }

    /**
     * Runs repository.blockContact, then hands the flag and syncUseCase to syncBefore.
     */
    fun syncContact(contactId: String, sync: Boolean): Completable {
        return repository.blockContact(contactId)
            .syncBefore(syncUseCase, sync)
    }

    fun syncContacts(contactIds: List<String>, sync: Boolean): Completable {
        return repository.deleteContacts(contactIds)
            .syncBefore(syncUseCase, sync)
    }

    /**
     * Message deletes always chain syncUseCase.syncAllData() through doOnComplete, with no flag to skip it.
     */
    fun deleteMessage(messageId: String): Completable {
        return repository.deleteMessage(messageId)
            .doOnComplete { syncUseCase.syncAllData() }
    }

    fun deleteMessages(messageIds: List<String>): Completable {
        // doOnComplete fires only on successful completion, so if the repository delete errors,
        // syncAllData is not called.
        return repository.deleteByUuids(messageIds)
            .doOnComplete { syncUseCase.syncAllData() }
    }

    fun syncContactById(contactId: String, sync: Boolean = true): Completable = run {
        repository.restoreContact(contactId).syncBefore(syncUseCase, sync)
    }
}
