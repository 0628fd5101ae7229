/*
 * Satisfies WorkspaceEntityStore with stubs. Nothing runs until a subscriber subscribes, and then
 * each call writes one fixed debug line and finishes without emitting data.
 */
package unnamed

import ai.sync.calls.Logging
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Every WorkspaceEntityStore operation here only logs a label through the app's log; neither
 * the entities nor workspaceId argument is read.
 */
class CustomFieldNetworkRepository :
    WorkspaceEntityStore {

    override fun findEntitiesForWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> {
        // fromAction emits no item, so subscribers get an empty completion after the log call.
        // onErrorResumeNext also turns a failing log call into an empty completion rather than an
        // error.
        return Maybe.fromAction<SyncNetworkResult> { Logging.Log.logDebug("CustomFieldNetworkRepository", "createByWorkspaceId") }
            .onErrorResumeNext { Maybe.empty<SyncNetworkResult>() }
    }

    override fun findEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Maybe<SyncNetworkResult> {
        // Same shape as above: it logs, then completes empty, and any error is replaced by an
        // empty completion.
        return Maybe.fromAction<SyncNetworkResult> { Logging.Log.logDebug("CustomFieldNetworkRepository", "updateByWorkspaceId") }
            .onErrorResumeNext { Maybe.empty<SyncNetworkResult>() }
    }

    override fun deleteEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String
    ): Completable {
        // This method has no error fallback, unlike the two Maybe methods, so an exception from
        // the log call reaches the subscriber as an error.
        return Completable.fromAction { Logging.Log.logDebug("CustomFieldNetworkRepository", "deleteByWorkspaceId") }
    }

    companion object
}
