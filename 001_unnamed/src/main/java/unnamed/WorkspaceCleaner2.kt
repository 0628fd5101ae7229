/*
 * Deletes the workspace with the given id as a Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface WorkspaceCleaner2 {
  fun deleteWorkspace(workspaceId: String): Completable
}
