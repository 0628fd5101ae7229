/*
 * Stores workspace member role DTOs, read once or observed per workspace and role, with workspace
 * fetch and full delete.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.MemberRoleDTO
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface MemberRoleDao : BaseDao<MemberRoleDTO> {
    fun observeByRole(workspaceId: String, role: String): Observable<List<MemberRoleDTO>>

    fun getByRole(workspaceId: String, role: String): Single<List<MemberRoleDTO>>

    fun fetchForWorkspace(workspaceId: String)

    fun deleteAll()
}
