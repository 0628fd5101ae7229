/*
 * Upload token contract per workspace and sync type: fetch a possibly empty token, confirm an
 * upload with it, or cancel.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface FileUploadApi {
    fun getUploadToken(
        workspaceId: String,
        type: SyncType
    ): Single<OptionalValue<String>>

    fun confirmUpload(
        workspaceId: String,
        type: SyncType,
        token: String
    ): Completable

    fun cancelUpload(
        workspaceId: String,
        type: SyncType
    ): Completable
}
