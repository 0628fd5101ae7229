/*
 * Copies contacts into the active workspace through ContactRepository3 and, for tasks and price
 * proposals, points the record at the copy. copyTaskContact and copyProposalContact defer to the
 * companion helpers. Those helpers send a copy request built from the record's contact uuid and
 * workspace id, then map the returned uuid through TaskCopyMapper or ProposalCopyMapper. When a
 * new uuid comes back, the mappers read the current workspace id from workspaceManager. The other
 * methods pass single-contact, entity or list requests to the repository, most of them with
 * syncImmediately false.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ContactWorkspaceCopier(
    private val contactUsedUseCase: ContactRepository3,
    val workspaceManager: WorkspacePrefs,
) {

    /**
     * Single.defer waits until subscription to build the request, so a task whose contactUuid is
     * null still yields a Single. Each subscriber triggers its own copy call.
     */
    fun copyTaskContact(task: Task2): Single<Task2> = Single.defer { copyTask(task, this) }

    /**
     * Uses the same deferral as copyTaskContact, applied to a price proposal.
     */
    fun copyProposalContact(proposal: PriceProposal): Single<PriceProposal> = Single.defer { copyProposal(proposal, this) }

    /**
     * Maps the uuid returned by the copy call back onto the task; uuid holds the contact uuid the
     * request was built from.
     */
    private class TaskCopyMapper(
        private val uuid: String,
        private val task: Task2,
        private val copier: ContactWorkspaceCopier,
    ) : Function<String, Task2> {

        // An unchanged uuid leaves the task as it is
        override fun apply(t: String): Task2 {
            // The check is string equality: if "c1" is sent and "c1" comes back, the same task
            // instance is emitted and the workspace id is never read.
            return if (t == uuid) {
                task
            } else {
                // A different uuid rebinds the task to the copy, together with the workspace id
                // active when mapping runs rather than the task's own workspaceId.
                task.withContactUuid(
                    contactUuid = t,
                    workspaceId = WorkspaceUtils.currentActiveWorkspaceId(copier.workspaceManager),
                )
            }
        }
    }

    /**
     * Proposal counterpart of TaskCopyMapper, with the same equality rule.
     */
    private class ProposalCopyMapper(
        private val uuid: String,
        private val proposal: PriceProposal,
        private val copier: ContactWorkspaceCopier,
    ) : Function<String, PriceProposal> {

        // An unchanged uuid leaves the proposal as it is
        override fun apply(t: String): PriceProposal {
            return if (t == uuid) {
                proposal
            } else {
                // The copy's uuid and the workspace active when the result arrives replace the
                // proposal's contact relation.
                proposal.withContactRelation(
                    contactUuid = t,
                    workspaceId = WorkspaceUtils.currentActiveWorkspaceId(copier.workspaceManager),
                )
            }
        }
    }

    /**
     * Copies one contact by id into the current workspace without immediate sync; the request
     * carries only the id, and the Single emits the uuid the repository returns.
     */
    fun duplicateContact(contactId: String): Single<String> {
        return contactUsedUseCase.copyContact(
            request = ContactCopyRequest(contactId),
            contactUseSource = ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace,
            syncImmediately = false,
        )
    }

    /**
     * Issues the same request as duplicateContact.
     */
    fun cloneContact(contactId: String): Single<String> {
        return contactUsedUseCase.copyContact(
            request = ContactCopyRequest(contactId),
            contactUseSource = ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace,
            syncImmediately = false,
        )
    }

    fun copyContactToCurrent(contactId: String): Single<String> {
        return contactUsedUseCase.copyContact(
            request = ContactCopyRequest(contactId),
            contactUseSource = ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace,
            syncImmediately = false,
        )
    }

    fun copyContactById(contactId: String): Single<String> {
        return contactUsedUseCase.copyContact(
            request = ContactCopyRequest(contactId),
            contactUseSource = ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace,
            syncImmediately = false,
        )
    }

    fun copyContactSilently(contactId: String): Single<String> {
        return contactUsedUseCase.copyContact(
            request = ContactCopyRequest(contactId),
            contactUseSource = ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace,
            syncImmediately = false,
        )
    }

    fun copyContactWithFallback(contactId: String): Single<String> {
        return contactUsedUseCase.copyContact(
            request = ContactCopyRequest(contactId),
            contactUseSource = ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace,
            syncImmediately = false,
        )
    }

    /**
     * Unlike the id-only methods, here the caller supplies the source workspace (nullable) and
     * decides whether the copy syncs at once.
     */
    fun copyContactTo(
        contactUuid: String,
        contactWorkspaceId: String?,
        sync: Boolean,
    ): Single<String> {
        return contactUsedUseCase.copyContact(
            request = ContactCopyRequest(
                contactUuid = contactUuid,
                contactWorkspaceId = contactWorkspaceId,
            ),
            contactUseSource = ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace,
            syncImmediately = sync,
        )
    }

    /**
     * Copies a whole Contact entity rather than an id and emits the resulting Contact, without
     * immediate sync.
     */
    fun copyContactEntity(contact: Contact): Single<Contact> {
        return contactUsedUseCase.copyContactEntity(contact, syncImmediately = false)
    }

    fun copyContactEntityAgain(contact: Contact): Single<Contact> {
        return contactUsedUseCase.copyContactEntity(contact, syncImmediately = false)
    }

    /**
     * Targets an explicit destination workspace instead of the active one.
     */
    fun copyContactToWorkspace(contact: Contact, workspaceId: String): Single<Contact> {
        return contactUsedUseCase.copyContactToWorkspace(
            contact = contact,
            destinationWorkspaceId = workspaceId,
            syncImmediately = false,
        )
    }

    /**
     * Passes null as the second argument of copyContactByUuid and emits the uuid the repository
     * returns.
     */
    fun ensureContactCopy(contactUuid: String): Single<String> {
        return contactUsedUseCase.copyContactByUuid(contactUuid, null)
    }

    /**
     * Builds one id-only request per uuid in input order and sends them all in a single repository
     * call; an empty list sends an empty request list.
     */
    fun copyContacts(contactUuids: List<String>): Single<List<String>> {
        val requests = contactUuids.map { ContactCopyRequest(it) }
        return contactUsedUseCase.copyContacts(requests)
    }

    companion object {

        // A task without a contact is returned unchanged
        private fun copyTask(task: Task2, copier: ContactWorkspaceCopier): Single<Task2> {
            val contactUuid = task.contactUuid ?: return Single.just(task)
            // The task's own workspace id tells the repository where the source contact lives; the
            // mapper later stamps the active workspace instead.
            val workspaceId = task.workspaceId
            // map runs only on success, so an error from copyContact propagates and no task is
            // emitted.
            return copier.contactUsedUseCase.copyContact(
                request = ContactCopyRequest(
                    contactUuid = contactUuid,
                    contactWorkspaceId = workspaceId,
                ),
                contactUseSource = ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace,
                syncImmediately = false,
            ).map(TaskCopyMapper(contactUuid, task, copier))
        }

        // A proposal without a contact is returned unchanged
        private fun copyProposal(
            proposal: PriceProposal,
            copier: ContactWorkspaceCopier,
        ): Single<PriceProposal> {
            // Follows copyTask: a null contact uuid returns early, and otherwise the proposal's
            // workspace id identifies the source.
            val contactUuid = proposal.contactUuid ?: return Single.just(proposal)
            val workspaceId = proposal.workspaceId
            return copier.contactUsedUseCase.copyContact(
                request = ContactCopyRequest(
                    contactUuid = contactUuid,
                    contactWorkspaceId = workspaceId,
                ),
                contactUseSource = ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace,
                syncImmediately = false,
            ).map(ProposalCopyMapper(contactUuid, proposal, copier))
        }
    }
}
