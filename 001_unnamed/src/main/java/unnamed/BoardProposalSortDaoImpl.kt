package unnamed

import ai.sync.calls.board.data.local.BoardProposalSortDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room implementation of BoardProposalSortDao on the board_proposal_sort table: one stored sort blob per workspace.
 */
class BoardProposalSortDaoImpl(
    private val __db: RoomDatabase,
) : BoardProposalSortDao {

    private val __insertAdapter = object : EntityInsertAdapter<BoardProposalSortDTO>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `board_proposal_sort` (`workspace_id`,`sort`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: BoardProposalSortDTO) {
            statement.bindText(1, entity.workspaceId)
            val sort = entity.sort
            if (sort == null) statement.bindNull(2) else statement.bindBlob(2, sort)
        }
    }

    private val __updateAdapter = BoardProposalSortUpdateAdapter()

    override fun insert(obj: BoardProposalSortDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<BoardProposalSortDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: BoardProposalSortDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<BoardProposalSortDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun get(workspaceId: String): BoardProposalSortDTO? = performBlocking(__db, true, false) { connection ->
        val statement = connection.prepare("SELECT workspace_id, sort FROM board_proposal_sort WHERE workspace_id = ?")
        try {
            statement.bindText(1, workspaceId)
            if (statement.step()) {
                BoardProposalSortDTO(statement.getText(0), if (statement.isNull(1)) null else statement.getBlob(1))
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }

    override fun delete(workspaceId: String) {
        performBlocking(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM board_proposal_sort WHERE workspace_id = ?")
            try {
                statement.bindText(1, workspaceId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM board_proposal_sort") }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
