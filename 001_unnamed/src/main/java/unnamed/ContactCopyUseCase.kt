/*
 * Makes sure a contact has a counterpart in a target workspace, which defaults to the active one,
 * and returns the uuid to use there. copyContactIfNeeded first checks the known copies of the
 * contact for one labelled with that workspace and only syncs it if found. Otherwise it loads the
 * contact summary, searches the workspace for a contact with the same phone list and passes the
 * result to CopyIfNeededMapper, which links, reuses or obtains the copy. Batch entry points handle
 * one uuid at a time, and every single-contact path ends with syncAfter for the workspace.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ContactCopyUseCase constructor(
    val repository: ContactsRepository,
    private val syncUseCase: SyncUseCase,
    private val workspaceManager: WorkspaceManager,
    private val getContactCopiesUseCase: ContactLookup3,
    internal val contactInfoUseCase: ContactRepository4
) : ContactRepository3 {

    /**
     * Only the request's uuid is used; contactUseSource and the request's workspace id play no
     * part, and the target is the active workspace.
     */
    override fun copyContact(
        request: ContactCopyRequest,
        contactUseSource: ContactRepository3.ContactUseSource,
        syncImmediately: Boolean
    ): Single<String> = copyContactIfNeeded(request.contactUuid, workspaceManager.getActiveWorkspaceIdValue(), syncImmediately)

    override fun markUsed(request: ContactCopyRequest): Single<String> =
        copyContact(request, ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace, syncImmediately = true)

    override fun markAllUsed(requests: List<ContactCopyRequest>): Single<List<String>> =
        copyContactsIfNeeded(requests.map { it.contactUuid }, workspaceManager.getActiveWorkspaceIdValue(), sync = true)

    /**
     * Same as markAllUsed except the sync flag is false throughout.
     */
    override fun copyContacts(requests: List<ContactCopyRequest>): Single<List<String>> =
        copyContactsIfNeeded(requests.map { it.contactUuid }, workspaceManager.getActiveWorkspaceIdValue(), sync = false)

    override fun copyContactByUuid(contactUuid: String, contactWorkspaceId: String?): Single<String> =
        copyContact(ContactCopyRequest(contactUuid, contactWorkspaceId), ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace, false)

    override fun copyContactEntity(contact: Contact, syncImmediately: Boolean): Single<Contact> =
        copyContactToWorkspace(contact, workspaceManager.getActiveWorkspaceIdValue(), syncImmediately)

    /**
     * When the resolved uuid equals the contact's own, the given object is returned as is and no
     * lookup is made; otherwise the copy is loaded by uuid.
     */
    override fun copyContactToWorkspace(contact: Contact, destinationWorkspaceId: String, syncImmediately: Boolean): Single<Contact> =
        copyContactIfNeeded(contact.uuid, destinationWorkspaceId, syncImmediately).flatMap { uuid ->
            if (uuid == contact.uuid) Single.just(contact) else contactInfoUseCase.getContactByUuid(uuid)
        }

    fun copyContactIfNeeded(
        contactUuid: String,
        workspaceId: String,
        sync: Boolean
    ): Single<String> {
        return loadContactCopies(contactUuid)
            .flatMap { contacts ->
                findContactInWorkspace(contacts, workspaceId)
                    .let { contact ->
                        contact?.let {
                            AppLogger.logDebug(
                                tag = "CopyContactUseCase",
                                string = "copyIfNeed: Got copy : ${contact.uuid.truncateToEight()} -> skip"
                            )
                            // A copy already labelled with the workspace ends the search; it is
                            // synced according to sync and its uuid returned.
                            contactInfoUseCase.syncContactByUuid(contact.uuid, sync)
                                .toSingle { contact.uuid }
                        } ?: fetchContactCopies(contactUuid, workspaceId)
                            .flatMap(CopyIfNeededMapper(contactUuid, this, workspaceId, sync))
                    }
            }
            .syncAfter(syncUseCase, sync, workspaceId)
    }

    fun copyContactsIfNeeded(
        contactUuids: List<String>,
        workspaceId: String,
        sync: Boolean
    ): Single<List<String>> {
        // concatMapSingle processes uuids one after another, so the result list keeps the input
        // order, and a failure for any uuid fails the whole list.
        return Observable.fromIterable(contactUuids)
            .concatMapSingle {
                copyContactIfNeeded(it, workspaceId, sync)
            }
            .toList()
    }

    private fun fetchContactCopies(
        contactUuid: String,
        workspaceId: String
    ): Single<Maybe2<Contact>> {
        // The summary's phone numbers are searched within the target workspace, and the summary
        // and matches are paired for ContactAnchorExtractor.
        return repository.getContactSummary(contactUuid)
            .flatMap { contactData ->
                repository.findContactsByPhones(
                    contactData.phones.map { it.phone },
                    workspaceId
                ).map(PairWithContactsMapper(contactData))
            }.map(ContactAnchorExtractor)
    }

    fun loadContactCopies(contactUuid: String): Single<List<Contact>> =
        getContactCopiesUseCase.findContacts(contactUuid)

    /**
     * Workspace membership is read from label3; with several matches the first in list order wins,
     * and none gives null.
     */
    fun findContactInWorkspace(contacts: List<Contact>, workspaceId: String): Contact? =
        contacts.firstOrNull { it.label3 == workspaceId }
}
