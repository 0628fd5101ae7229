/*
 * Retrofit interface that uploads a device backup file as a multipart POST, using a
 * caller-supplied Authorization header.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import okhttp3.MultipartBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface BackupApi {

    @Multipart
    @POST("/api/v1/backup/device")
    fun uploadBackup(@Header("Authorization") authHeader: String, @Part file: MultipartBody.Part): Completable

}
