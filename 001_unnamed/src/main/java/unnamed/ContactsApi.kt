package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.contact.ContactRemoteDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The Authorization header value is passed on every call rather than set once.
 */
interface ContactsApi {

    @gub("contacts")
    fun syncContacts(@j18("Authorization") authHeader: String, @kc1 contact: List<ContactRemoteDTO>): Single<List<ContactRemoteResponseDto>>

    /**
     * contactId is substituted into the {contact_id} path segment.
     */
    @se4("contacts/{contact_id}")
    fun deleteContact(@j18("Authorization") authHeader: String, @cwb("contact_id") contactId: String): Completable

}
