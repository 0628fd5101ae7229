/*
 * Syncs a workspace by nullable id as a Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface WorkspaceSyncApi {
    fun sync(workspaceId: String?, params: Any? = null): Completable
}
