/*
 * Retrofit endpoints for contact sync. One posts a batch of contacts and emits the server's list
 * of response DTOs; the other deletes a single contact by id. Both send the caller's Authorization
 * header value as given.
 */
package unnamed

import ai.sync.calls.stream.migration.network.syncronizer.contact.ContactRemoteDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ai.sync.calls.common.data.contacts.remote.ContactRemoteResponseDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ContactsApi {

    @POST("contacts")
    fun syncContacts(@Header("Authorization") authHeader: String, @Body contact: List<ContactRemoteDTO>): Single<List<ContactRemoteResponseDTO>>

    @DELETE("contacts/{contact_id}")
    fun deleteContact(@Header("Authorization") authHeader: String, @Path("contact_id") contactId: String): Completable

}
