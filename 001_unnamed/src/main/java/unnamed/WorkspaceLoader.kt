/*
 * Loads a workspace by id and reports only completion or an error.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface WorkspaceLoader {
    fun load(workspaceId: String): Completable
}
