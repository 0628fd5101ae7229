/*
 * Declares Retrofit calls on one path: deleting custom field values by UUID and saving values for
 * response DTOs, both carrying authorization and workspace headers.
 */
package unnamed

import ai.sync.calls.customfields.data.remote.CustomFieldValuesResponseDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST

interface CustomFieldValuesApi {
    /**
     * The generic HTTP annotation is used because Retrofit's DELETE annotation cannot carry a
     * body.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/custom-fields/values")
    fun deleteValues(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body uuids: List<String>
    ): Completable

    @POST("/api/v1/custom-fields/values")
    fun saveValues(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body files: List<CustomFieldValueDto>
    ): Single<List<CustomFieldValuesResponseDTO>>
}
