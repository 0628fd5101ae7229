package unnamed

import ai.sync.calls.stream.workspace.data.TokenDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room implementation of WorkspaceTokenStore on the token table, keyed by workspace_id and token_type.
 */
class WorkspaceTokenStoreImpl(
    private val __db: RoomDatabase,
) : WorkspaceTokenStore {

    private val __insertAdapter = object : EntityInsertAdapter<TokenDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `token` (`workspace_id`,`token_type`,`update_token`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: TokenDTO) {
            statement.bindText(1, entity.workspaceId)
            statement.bindText(2, entity.tokenType)
            val token = entity.updateToken
            if (token == null) statement.bindNull(3) else statement.bindText(3, token)
        }
    }

    private val __updateAdapter = object : EntityDeleteOrUpdateAdapter<TokenDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `token` SET `workspace_id` = ?,`token_type` = ?,`update_token` = ? WHERE `workspace_id` = ? AND `token_type` = ?"

        override fun bind(statement: SQLiteStatement, entity: TokenDTO) {
            statement.bindText(1, entity.workspaceId)
            statement.bindText(2, entity.tokenType)
            val token = entity.updateToken
            if (token == null) statement.bindNull(3) else statement.bindText(3, token)
            statement.bindText(4, entity.workspaceId)
            statement.bindText(5, entity.tokenType)
        }
    }

    override fun insert(obj: TokenDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<TokenDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: TokenDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<TokenDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun saveToken(workspaceID: String, tokenType: String, token: String) {
        insert(TokenDTO(workspaceID, tokenType, token))
    }

    override fun getToken(workspaceID: String, tokenType: String): String? = performBlocking(__db, true, false) { connection ->
        val statement = connection.prepare("SELECT update_token FROM token WHERE workspace_id = ? AND token_type = ?")
        try {
            statement.bindText(1, workspaceID)
            statement.bindText(2, tokenType)
            // No row (or a NULL token) is null: the workspace's first sync.
            if (!statement.step() || statement.isNull(0)) null else statement.getText(0)
        } finally {
            statement.close()
        }
    }

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM token") }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
