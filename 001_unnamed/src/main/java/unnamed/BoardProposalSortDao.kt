/*
 * Stores one board proposal sort per workspace; saveOrDelete inserts the DTO when its sort is set
 * and deletes that workspace's row when sort is null.
 */
package unnamed

import ai.sync.calls.board.data.local.BoardProposalSortDTO

interface BoardProposalSortDao : BaseDao<BoardProposalSortDTO> {

    fun saveOrDelete(sort: BoardProposalSortDTO) {
        if (sort.sort != null) {
            insert(sort)
        } else {
            delete(sort.workspaceId)
        }
    }

    fun get(workspaceId: String): BoardProposalSortDTO?

    fun delete(workspaceId: String)

    fun deleteAll()
}
