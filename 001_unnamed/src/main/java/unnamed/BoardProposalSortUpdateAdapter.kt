/*
 * Rewrites the board_proposal_sort row that matches a BoardProposalSortDTO's workspace_id through
 * Room, and a constraint conflict aborts the statement.
 */
package unnamed

import ai.sync.calls.board.data.local.BoardProposalSortDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class BoardProposalSortUpdateAdapter : EntityDeleteOrUpdateAdapter<BoardProposalSortDTO>() {
	public override fun createQuery(): String =
			"UPDATE OR ABORT `board_proposal_sort` SET `workspace_id` = ?,`sort` = ? WHERE `workspace_id` = ?"

	public override fun bind(statement: SQLiteStatement, entity: BoardProposalSortDTO) {
		statement.bindText(1, entity.workspaceId)
		val _tmpSort: ByteArray? = entity.sort
		if (_tmpSort == null) {
			statement.bindNull(2)
		} else {
			statement.bindBlob(2, _tmpSort)
		}
		// The WHERE placeholder takes workspaceId again, so the key column is rewritten with its
		// own value.
		statement.bindText(3, entity.workspaceId)
	}
}
