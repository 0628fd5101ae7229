/*
 * Writes a BoardProposalSortDTO into board_proposal_sort through Room, and an insert that
 * conflicts with an existing row is skipped rather than failing.
 */
package unnamed

import ai.sync.calls.board.data.local.BoardProposalSortDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
	Insert Adapter
*/
class BoardProposalSortInsertAdapter : EntityInsertAdapter<BoardProposalSortDTO>() {
	public override fun createQuery(): String =
			"INSERT OR IGNORE INTO `board_proposal_sort` (`workspace_id`,`sort`) VALUES (?,?)"

	public override fun bind(statement: SQLiteStatement, entity: BoardProposalSortDTO) {
		statement.bindText(1, entity.workspaceId)
		val _tmpSort: ByteArray? = entity.sort
		// A null sort is stored as SQL NULL; otherwise its bytes are bound as a blob.
		if (_tmpSort == null) {
			statement.bindNull(2)
		} else {
			statement.bindBlob(2, _tmpSort)
		}
	}
}
