/*
 * Retrofit endpoints for contact import. Both send the Authorization and x-syncai-workspace-id
 * headers: one posts a multipart file to contacts/import, the other posts a ConfirmImportRequest
 * body to contacts/import-confirm.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ContactImportApi {

    /**
     * The file is sent as a single multipart part, and the response arrives as UploadFileDC.
     */
    @Multipart
    @POST("contacts/import")
    fun uploadContacts(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceID: String,
        @Part file: MultipartBody.Part
    ): Single<UploadFileDC>

    @POST("contacts/import-confirm")
    fun confirmImport(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceID: String,
        @Body confirmImportRequest: ConfirmImportRequest
    ): Single<SendFieldsResponse>
}
