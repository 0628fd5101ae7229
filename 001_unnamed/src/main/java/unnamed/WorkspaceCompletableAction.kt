/*
 * Functional interface whose activate completes at once when the workspace id is null, and
 * otherwise runs runForWorkspace with that id and the params.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

fun interface WorkspaceCompletableAction : WorkspaceActionService {
    fun runForWorkspace(workspaceId: String, params: Any?): Completable

    override fun activate(workspaceId: String?, params: Any?): Completable {
        // defer holds back the null check and the runForWorkspace call until subscription, so each
        // subscription starts a fresh run.
        return Completable.defer { completeOrDelegate(workspaceId, params) }
    }

    private fun completeOrDelegate(workspaceId: String?, params: Any?): CompletableSource =
        if (workspaceId == null) {
            Completable.complete()
        } else {
            runForWorkspace(workspaceId, params)
        }
}
