package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Where the sync tokens of one kind of workspace are kept and its server updates are fetched.
 */
interface UpdatesDelegate {
    fun getToken(workspaceId: String?, type: SyncType): Single<Maybe2<String?>>

    fun saveToken(workspaceId: String?, type: SyncType, token: String): Completable

    fun deleteToken(workspaceId: String?, type: SyncType): Completable

    fun getUpdates(workspaceId: String?, type: SyncType, token: String?, params: Any?): Single<UpdatesResponse>
}
