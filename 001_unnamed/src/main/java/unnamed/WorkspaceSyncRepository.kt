/*
 * Syncs one workspace by id, signalling only completion or error.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface WorkspaceSyncRepository {

    fun syncWorkspace(workspaceId: String): Completable

}
