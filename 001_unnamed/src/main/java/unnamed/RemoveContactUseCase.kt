/*
 * Removes a contact and the data tied to it, logging start, completion and errors. removeContact
 * loads the contact, unlinks it, then deletes it. Depending on whether the deletion was hard, it
 * either removes related entities or deletes the contact's calls and syncs it through the
 * business-card service. Both paths end by removing the contact's address-book lookup key when one
 * exists. The workspace data for the contact is refreshed last, and the whole chain goes through
 * syncBefore with the caller's sync flag.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class RemoveContactUseCase(
    val contactInfoUseCase: ContactManager,
    private val deleteCallUseCase: DeleteCallUseCase,
    private val removeBusinessCardMessageUseCase: ContactSyncService,
    private val removeRelatedContactEntitiesUseCase: RemoveRelatedContactEntitiesUseCase,
    private val disableDeviceContactRepository: LookupKeyRepository,
    private val notificationsUseCase: WorkspaceDataSync,
    private val syncUseCase: SyncUseCase,
    private val activeContactLink: ActiveContactLink
) {

    companion object {
        /**
         * Attached with doOnSubscribe, so START is logged on every subscription to the returned
         * Completable; the Disposable itself is not used.
         */
        object RemoveStartConsumer : Consumer<Disposable> {
            private fun logStart(t: Disposable) {
                ErrorLogger.instance.logInfo("RemoveContactUseCase", " remove: START ")
            }

            override fun accept(t: Disposable) {
                logStart(t)
            }
        }

        private fun logRemoveDone() {
            ErrorLogger.instance.logInfo("RemoveContactUseCase", " remove: DONE ")
        }

        object RemoveErrorConsumer : Consumer<Throwable> {

            private fun logError(e: Throwable) {
                ErrorLogger.instance.logError(
                    "RemoveContactUseCase", "remove: error : $e "
                )
            }
            override fun accept(t: Throwable) {
                logError(t)
            }
        }
        /**
         * Passed to Logger.log inside a lambda, so the string is built only when that lambda is
         * invoked.
         */
        fun buildLogMessage(contactUuid: String) = "RemoveContactUseCase : contactUuid: $contactUuid "

    }

    fun removeContact(
        contactUuid: String,
        hardDelete: Boolean = false,
        sync: Boolean = true,
    ): Completable {
        ErrorLogger.instance.logInfo("RemoveContactUseCase", "RemoveContactUseCase : " +
                "hard: $hardDelete contactUuid: $contactUuid")
        Logger.log(LogCategory.CONTACTS, {
            buildLogMessage(contactUuid)
        })
        return contactInfoUseCase.getContactByUuid(contactUuid).flatMapCompletable { simpleContact ->
            activeContactLink.unlinkContact(contactUuid)
            // Built before the deletion but chained at the end of both branches; with no lookup
            // key it is an already completed Completable. The Disable log line is written while
            // this is built, not when the removal runs.
            val disableCompletable = simpleContact.addressBookContactLookupKey?.let { lookupKey ->
                ErrorLogger.instance.logInfo("Disabled", " Disable: $lookupKey")
                disableDeviceContactRepository.removeLookupKey(lookupKey)
            } ?: Completable.complete()
            contactInfoUseCase.deleteContact(contactUuid, hardDelete, false) { hardDeleted ->
                ErrorLogger.instance.logInfo("RemoveContactUseCase", "RemoveContactUseCase : hardDelete: $hardDeleted ")
                // Either the caller's hardDelete or the hardDeleted value reported by
                // deleteContact selects the related-entity path. For example, hardDelete false
                // with hardDeleted true still removes related entities.
                if (hardDelete || hardDeleted) {
                    removeRelatedContactEntitiesUseCase.removeRelatedEntities(contactUuid)
                        .andThen(disableCompletable)
                } else {
                    // sync = false leaves syncing to the sync flag of removeContact.
                    deleteCallUseCase.deleteCalls(contactUuid, sync = false)
                        .andThen(removeBusinessCardMessageUseCase.syncContactById(contactUuid, false))
                        .andThen(disableCompletable)
                }
            }.andThen(notificationsUseCase.refreshDataForWorkspace(contactUuid, DataType.CONTACT))
        }
            .syncBefore(syncUseCase, sync)
            .doOnSubscribe(RemoveStartConsumer)
            .doOnComplete {
                logRemoveDone()
            }.doOnError(RemoveErrorConsumer)
    }
}
