/*
 * Data access contract for stored workspaces and their members: Single results are one-shot reads,
 * Observable results keep emitting as the stored data changes, and Completable results are writes
 * that only signal completion or failure.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface WorkspaceService : BaseDao<WorkspaceDTO> {

    fun getWorkspaces(): Single<List<WorkspaceDTO>>

    fun observeWorkspaces(): Observable<List<WorkspaceDTO>>

    fun observeMembers(): Observable<List<WorkspaceWithMembersDTO>>

    /**
     * Streams a single workspace looked up by its id.
     */
    fun observeWorkspace(workspaceID: String): Observable<WorkspaceDTO>

    fun loadWorkspaces(): Single<List<WorkspaceDTO>>

    /** Updates the stored workspace in place (-1), else inserts it (its row id); never replaces the row, whose contacts and boards would go with it. */
    fun upsert(obj: WorkspaceDTO): Long

    fun deleteAll()

    fun deleteWorkspaces(ids: List<String>): Completable

    fun updateWorkspaceDetails(
        uuid: String,
        name: String?,
        industry: String?,
        size: String?,
        pendingAction: String?
    ): Completable

    /**
     * updatedAt defaults to TimeUtils.now(), evaluated on each call, when no timestamp is passed.
     */
    fun changeWorkspaceName(uuid: String, name: String, updatedAt: Long = TimeUtils.now()): Completable

    fun setSubscription(uuid: String, subscription: String)

    /**
     * The caller supplies updatedAt here; unlike changeWorkspaceName, it has no default.
     */
    fun updateMemberAccess(uuid: String, memberAccessAllContacts: Boolean, updatedAt: Long): Completable

    fun removeWorkspaces(workspaces: List<String>)
}
