/*
 * Activates a workspace by id with an optional parameter, completing or failing as an Rx
 * Completable.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

interface WorkspaceActionService {
    fun activate(workspaceId: String?, activationParameter: Any?): Completable
}
