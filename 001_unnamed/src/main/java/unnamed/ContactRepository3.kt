package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * Uses a contact in the current workspace: a contact from another workspace is copied into it, and
 * each call gives the uuid the contact has there.
 */
interface ContactRepository3 {
    /** Where the use comes from. */
    enum class ContactUseSource {
        MakeCopyInCurrentWorkspace,
    }

    fun copyContact(request: ContactCopyRequest, contactUseSource: ContactUseSource, syncImmediately: Boolean): Single<String>

    fun markUsed(request: ContactCopyRequest): Single<String>

    fun markAllUsed(requests: List<ContactCopyRequest>): Single<List<String>>

    fun copyContacts(requests: List<ContactCopyRequest>): Single<List<String>>

    fun copyContactByUuid(contactUuid: String, contactWorkspaceId: String?): Single<String>

    /** The copy itself, read back after copying. */
    fun copyContactEntity(contact: Contact, syncImmediately: Boolean): Single<Contact>

    fun copyContactToWorkspace(contact: Contact, destinationWorkspaceId: String, syncImmediately: Boolean): Single<Contact>
}
