/*
 * Switches the active workspace by key and completes or signals an error.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface WorkspaceRepository {

    fun switchWorkspace(key: String): Completable
}
