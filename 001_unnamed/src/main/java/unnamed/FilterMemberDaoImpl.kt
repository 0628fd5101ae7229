package unnamed

import ai.sync.calls.stream.workspace.data.FilterMemberDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Observable
import kotlin.reflect.KClass

/**
 * Room implementation of FilterMemberRepository on the filter_member table; the assignment is stored by its
 * ProposalFilter name.
 */
class FilterMemberDaoImpl(
    private val __db: RoomDatabase,
) : FilterMemberRepository {

    private val __insertAdapter = object : EntityInsertAdapter<FilterMemberDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `filter_member` (`assignment`,`member_id`,`workspace_id`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: FilterMemberDTO) {
            statement.bindText(1, entity.assignment.name)
            statement.bindText(2, entity.memberKey)
            statement.bindText(3, entity.workspaceId)
        }
    }

    private val __updateAdapter = object : EntityDeleteOrUpdateAdapter<FilterMemberDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `filter_member` SET `assignment` = ?,`member_id` = ?,`workspace_id` = ? WHERE `assignment` = ? AND `member_id` = ?"

        override fun bind(statement: SQLiteStatement, entity: FilterMemberDTO) {
            statement.bindText(1, entity.assignment.name)
            statement.bindText(2, entity.memberKey)
            statement.bindText(3, entity.workspaceId)
            statement.bindText(4, entity.assignment.name)
            statement.bindText(5, entity.memberKey)
        }
    }

    override fun insert(obj: FilterMemberDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<FilterMemberDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: FilterMemberDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<FilterMemberDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun observeMembers(filterAssignment: ProposalFilter, workspaceId: String): Observable<List<FilterMemberDTO>> =
        RxRoom.createObservable(__db, false, arrayOf("filter_member")) { connection ->
            val statement = connection.prepare("SELECT * FROM filter_member WHERE assignment = ? AND workspace_id = ?")
            try {
                statement.bindText(1, filterAssignment.name)
                statement.bindText(2, workspaceId)
                val assignmentIndex = getColumnIndexOrThrow(statement, "assignment")
                val memberIndex = getColumnIndexOrThrow(statement, "member_id")
                val workspaceIndex = getColumnIndexOrThrow(statement, "workspace_id")
                val result = mutableListOf<FilterMemberDTO>()
                while (statement.step()) {
                    result.add(
                        FilterMemberDTO(
                            ProposalFilter.valueOf(statement.getText(assignmentIndex)),
                            statement.getText(memberIndex),
                            statement.getText(workspaceIndex)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

    override fun clearAssignmentMembers(filterAssignment: String, workspaceId: String) {
        performBlocking(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM filter_member WHERE assignment = ? AND workspace_id = ?")
            try {
                statement.bindText(1, filterAssignment)
                statement.bindText(2, workspaceId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
