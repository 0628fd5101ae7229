/*
 * Holds a Room insert adapter that writes a BoardItemLocalDTO as one row of the board_item table,
 * replacing any existing row whose key conflicts. It binds contact, column, previous contact and
 * creation time in that order.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.board.data.local.BoardItemLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class BoardItemDaoImpl(private val __db: RoomDatabase) : BoardItemDao {

    private val __insertAdapterOfBoardItemLocalDTO: EntityInsertAdapter<BoardItemLocalDTO> =
        object : EntityInsertAdapter<BoardItemLocalDTO>() {
            // OR REPLACE makes an insert with an existing key overwrite that row instead of
            // failing.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `board_item` (`contact_uuid`,`column_id`,`previous_contact_uuid`,`created_at`) VALUES (?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: BoardItemLocalDTO) {
                statement.bindText(1, entity.contactUuid)
                statement.bindLong(2, entity.columnId.toLong())
                // A null previous contact or creation time is stored as SQL NULL rather than as
                // text or a number.
                if (entity.previousContactUuid == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.previousContactUuid)
                }
                if (entity.createdAt == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, entity.createdAt)
                }
            }
        }

    companion object {
        fun getDependencies(): List<KClass<*>> = emptyList()
    }
}
