/*
 * DAO-style access to filter members, keyed by filter assignment and workspace, building on
 * BaseDao's insertAll.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.FilterMemberDTO

import io.reactivex.rxjava3.core.Observable

interface FilterMemberRepository : BaseDao<FilterMemberDTO> {

  fun observeMembers(
    filterAssignment: ProposalFilter,
    workspaceId: String,
  ): Observable<List<FilterMemberDTO>>

  fun clearAssignmentMembers(
    filterAssignment: String,
    workspaceId: String,
  )

  /**
   * Clearing runs before inserting, so the new list replaces the old members rather than merging
   * with them. An empty list simply leaves the assignment with no members.
   */
  fun setAssignmentMembers(
    filterAssignment: String,
    workspaceId: String,
    filterMembers: List<FilterMemberDTO>,
  ) {
    clearAssignmentMembers(filterAssignment, workspaceId)
    insertAll(filterMembers)
  }
}
