/*
 * Declares the Retrofit endpoints for remote contacts: create one or many, stream an export, and
 * delete all contacts or one by id. Every call sends an Authorization header, and all but
 * deleteAllContacts also send the workspace header. Results come back as RxJava Single or
 * Completable, which Retrofit's RxJava adapter sends only on subscription.
 */
package unnamed

import ai.sync.calls.common.data.contacts.remote.ContactRemoteResponseDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

interface ContactApi {

    @POST("contacts")
    fun createContact(
        @Header("Authorization") authHeader: String?,
        @Header("x-syncai-workspace-id") workspaceUuid: String?,
        @Body contact: ContactDc
    ): Single<ContactDc>

    /**
     * Posts to the same path as createContact, but with a list body, and reads the reply as a list
     * of response DTOs instead of one contact.
     */
    @POST("contacts")
    fun createContacts(
        @Header("Authorization") authHeader: String?,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body contact: List<ContactDc>
    ): Single<List<ContactRemoteResponseDTO>>

    /**
     * The raw ResponseBody is returned inside the Response rather than parsed.
     */
    @Streaming
    @GET("contacts/export")
    fun exportContacts(
        @Header("Authorization") authHeader: String?,
        @Header("x-syncai-workspace-id") workspaceID: String
    ): Single<Response<ResponseBody>>

    /**
     * The only call without a workspace header, so its scope is left to the server.
     */
    @DELETE("contacts")
    fun deleteAllContacts(@Header("Authorization") authHeader: String?): Completable

    /**
     * contactId fills the path segment, and Retrofit URL-encodes it because the path is not marked
     * as encoded.
     */
    @DELETE("contacts/{contact_id}")
    fun deleteContact(
        @Header("Authorization") authHeader: String?,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Path("contact_id") contactId: String
    ): Completable
}
