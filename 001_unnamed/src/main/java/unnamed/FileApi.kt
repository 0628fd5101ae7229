/*
 * Declares the Retrofit endpoints that list media files, upload them, delete them and fetch their
 * download links, all returning RxJava types. Every call sends the Authorization header and the
 * workspace id header.
 */
package unnamed

import ai.sync.calls.file.data.remote.FileResponseDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST

interface FileApi {

    @GET("/api/v1/media/files")
    fun getFiles(@Header("Authorization") authHeader: String, @Header("x-syncai-workspace-id") workspaceId: String): Single<List<FileDc>>

    @POST("/api/v1/media/files")
    fun uploadFiles(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body files: List<FileDc>
    ): Single<List<FileResponseDTO>>

    @HTTP(method = "DELETE", path = "/api/v1/media/files", hasBody = true)
    fun deleteFiles(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body uuids: List<String>
    ): Completable

    @POST("/api/v1/media/files/download-links")
    fun getDownloadLinks(
        @Header("Authorization") authHeader: String,
        @Header("x-syncai-workspace-id") workspaceId: String,
        @Body uuids: List<String>
    ): Single<List<GeneratedLink>>
}
