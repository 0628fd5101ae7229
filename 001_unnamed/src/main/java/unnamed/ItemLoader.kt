/*
 * Loads a workspace's items of one sync type, using a token and parameters.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

interface ItemLoader<E : HasUuidAndType, S : Any> {
    fun loadItems(workspaceId: String, type: SyncType, token: String, params: Any): Single<S>
}
