/*
 * Serves as the contact-side SyncRepository. It reads pending contacts for a workspace and logs
 * statistics about them. syncEntities saves converted entities through SaveContactsUseCase, and
 * saveEntities removes entities one by one by uuid. deleteEntities deletes a whole uuid list in
 * ContactsRepository. Only when workspaceId is null does saveEntities then pass the converted list
 * to ContactSyncHelper. Every returned Completable is wrapped by logCompletableWithItems under
 * LOG_TAG. Apart from deleteEntities, conversions run inside fromCallable or defer, so they happen
 * at subscription rather than at call time.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ContactStorage(
    private val repository: ContactsRepository,
    private val mapper: InvoiceConverter,
    private val saveContactsUseCase: SaveContactsUseCase,
    private val removeContactUseCase: RemoveContactUseCase,
    private val disablePersonalContactsUseCase: ContactSyncHelper
) : SyncRepository {
    /**
     * Holds only the workspace id, which is used in the header line; loadEntities creates a new
     * one for each call.
     */
    private class ContactChangesLogger(private val workspaceId: String?) {

        fun logChanges(contacts: List<ContactDTO>) {
            // Duplicates are uuids that occur more than once: for uuids [a, a, b], byUuid is {a=[2
            // items], b=[1 item]} and duplicates is {a}, with size 1.
            val byUuid = contacts.groupBy { it.uuid }
            val duplicates = byUuid.filter { it.value.size > 1 }

            Log.d("SYNC_CONTACT_STAT", "=== ContactStorage.changes(ws=$workspaceId) ===")
            Log.d("SYNC_CONTACT_STAT", "  total pending: ${contacts.size}")
            // Actions are matched without regard to case, and any other value is not counted, so
            // the three counts can add up to less than the total.
            Log.d("SYNC_CONTACT_STAT", "  CREATE: ${contacts.count { it.pendingAction.equals("create", ignoreCase = true) }}, UPDATE: ${contacts.count { it.pendingAction.equals("update", ignoreCase = true) }}, DELETE: ${contacts.count { it.pendingAction.equals("delete", ignoreCase = true) }}")

            if (duplicates.isNotEmpty()) {
                // Duplicates are reported through SentryLogcatAdapter rather than Log.d, and only
                // the first 8 characters of each uuid are shown.
                io.sentry.android.core.SentryLogcatAdapter.i("SYNC_CONTACT_STAT", "  !! DUPLICATE UUIDs (${duplicates.size}): ${duplicates.keys.map { it.take(8) }}")
            } else {
                Log.d("SYNC_CONTACT_STAT", "  no duplicate UUIDs")
            }

            // Samples at most the first five contacts; take copes with shorter lists, and long
            // fields are cut to keep lines short.
            contacts.take(5).forEach { c ->
                Log.d(
                    "SYNC_CONTACT_STAT",
                    "  [sample] uuid=${c.uuid.take(8)}, name=${c.name.take(20)}, serverId=${c.server_id}, action=${c.pendingAction}, ws=${c.workspaceId?.take(8)}, assignedTo=${c.assignedToId?.take(20)}"
                )
            }
            Log.d("SYNC_CONTACT_STAT", "=== end ===")
        }
    }

    /**
     * doOnSuccess only logs and passes the list on unchanged; the identity map widens
     * List<ContactDTO> to List<SyncEntity>, which compiles only because ContactDTO is a
     * SyncEntity.
     */
    override fun loadEntities(workspaceId: String?): Single<List<SyncEntity>> {
        return repository.getContactDtosInWorkspace(workspaceId)
            .doOnSuccess(ContactChangesLogger(workspaceId)::logChanges)
            .map<List<SyncEntity>> { it }
    }

    /**
     * Adds nothing and defers to the interface's default behaviour.
     */
    override fun scheduleEntities(
        entities: List<out SyncEntity>,
        workspaceId: String?,
    ): Completable {
        return super.scheduleEntities(entities, workspaceId)
    }

    override fun syncEntities(
        entities: List<SyncEntity>,
        workspaceId: String?,
        isFirstSync: Boolean
    ): Completable {
        // fromCallable delays the mapper call until subscription, so an exception thrown during
        // conversion reaches the subscriber as onError.
        return Single.fromCallable { entities.toInvoices() }
            .flatMapCompletable(saveContactsUseCase::saveContacts)
            .logCompletableWithItems(LOG_TAG, ids = entities, msg = "update")
    }

    override fun saveEntities(entities: List<out SyncEntity>, workspaceId: String?): Completable {
        // concat removes contacts strictly in sequence, and the first failure stops the chain
        // before deferChanges runs. An empty list completes at once and goes straight to
        // deferChanges.
        return Single.fromCallable { entities.extractUuids() }
            .flatMapCompletable { uuids ->
                Completable.concat(uuids.map(::deleteByUuid))
                    .andThen(entities.deferChangesOf(workspaceId))
            }
            .logCompletableWithItems(LOG_TAG, ids = entities, msg = "delete")
    }

    override fun deleteEntities(
        entities: List<out SyncEntity>,
        workspaceId: String?
    ): Completable {
        // Unlike the other methods, the uuids and the first log line are produced when this is
        // called, not when it is subscribed.
        val uuids = entities.extractUuids()
        Log.d("SYNC_CONTACT", "ContactStorage.changesSent: clearing pendingAction for ${uuids.size} contacts")
        return repository.deleteContacts(uuids)
            .doOnComplete { Log.d("SYNC_CONTACT", "ContactStorage.changesSent: DONE - pendingAction cleared") }
            .logCompletableWithItems(LOG_TAG, ids = entities, msg = "changesSent")
    }

    private fun List<SyncEntity>.extractUuids() =
        map(SyncEntity::uuid).toList()

    private fun List<SyncEntity>.deferChangesOf(
        workspaceId: String?
    ) = deferChanges(workspaceId, list = this)

    // Only contacts outside a workspace are passed on to the personal contacts use case
    private fun deferChanges(
        workspaceId: String?,
        list: List<SyncEntity>
    ) = Completable.defer {
        if (workspaceId != null) {
            Completable.complete()
        } else {
            Completable.defer { syncContacts(list) }
        }
    }

    /**
     * A list that converts to nothing completes without calling ContactSyncHelper.
     */
    private fun syncContacts(list: List<SyncEntity>) =
        list.toInvoices()
            .takeIf(List<*>::isNotEmpty)
            ?.run(disablePersonalContactsUseCase::syncContacts)
            ?: Completable.complete()

    private fun List<SyncEntity>.toInvoices() = mapper.toInvoices(this)

    private fun deleteByUuid(uuid: String) = removeContactByUuid(uuid)

    /**
     * completeOnEmptyResult turns the use case result into a Completable, which Completable.concat
     * in saveEntities needs.
     */
    private fun removeContactByUuid(uuid: String) =
        removeContactUseCase.removeContact(uuid, true, false)
            .completeOnEmptyResult()

    companion object {
        private const val LOG_TAG = "ContactStorageRepository"
    }
}
