package unnamed

import ai.sync.calls.common.data.contacts.remote.ContactRemoteResponseDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

interface ContactApi {

    /**
     * The workspace header may be null here, unlike the batch and delete calls.
     */
    @HttpPost("contacts")
    fun createContact(
        @HeaderParam("Authorization") authHeader: String?,
        @HeaderParam("x-syncai-workspace-id") workspaceUuid: String?,
        @ParameterAnnotation contact: ContactDc
    ): Single<ContactDc>

    /**
     * Same path as createContact, but sends a list and returns a list of response objects.
     */
    @HttpPost("contacts")
    fun createContacts(
        @HeaderParam("Authorization") authHeader: String?,
        @HeaderParam("x-syncai-workspace-id") workspaceId: String,
        @ParameterAnnotation contact: List<ContactDc>
    ): Single<List<ContactRemoteResponseDTO>>

    /**
     * The raw ResponseBody is returned inside HttpResponseInfo rather than parsed.
     */
    @Streamed
    @HttpGet("contacts/export")
    fun exportContacts(
        @HeaderParam("Authorization") authHeader: String?,
        @HeaderParam("x-syncai-workspace-id") workspaceID: String
    ): Single<HttpResponseInfo<ResponseBody>>

    /**
     * The only call here that sends no workspace header.
     */
    @HttpDelete("contacts")
    fun deleteAllContacts(@HeaderParam("Authorization") authHeader: String?): Completable

    @HttpDelete("contacts/{contact_id}")
    fun deleteContact(
        @HeaderParam("Authorization") authHeader: String?,
        @HeaderParam("x-syncai-workspace-id") workspaceId: String,
        @PathParam("contact_id") contactId: String
    ): Completable
}
