package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Room implementation of CollabTagBoardItemDao on the collab_tag_board_item table: a contact's place in a tag
 * board column. markDeletedByUuids keeps the rows for sync (sync status DELETE); remove and delete drop them.
 */
class CollabTagBoardItemDaoImpl(
    private val __db: RoomDatabase,
) : CollabTagBoardItemDao {

    private val __insertAdapter = CollabTagBoardItemInsertAdapter()

    private val __updateAdapter = CollabTagBoardItemUpdateAdapter()

    private fun bind(statement: SQLiteStatement, args: List<Any>) {
        args.forEachIndexed { index, arg ->
            when (arg) {
                is Long -> statement.bindLong(index + 1, arg)
                is Int -> statement.bindLong(index + 1, arg.toLong())
                else -> statement.bindText(index + 1, arg as String)
            }
        }
    }

    private fun placeholders(values: List<*>) = values.joinToString(",") { "?" }

    private fun query(connection: SQLiteConnection, sql: String, args: List<Any>): List<CollabTagBoardItemLocalDTO> {
        val statement = connection.prepare(sql)
        try {
            bind(statement, args)
            val uuid = getColumnIndexOrThrow(statement, "uuid")
            val nextUuid = getColumnIndexOrThrow(statement, "next_uuid")
            val contactUuid = getColumnIndexOrThrow(statement, "contact_uuid")
            val columnUuid = getColumnIndexOrThrow(statement, "column_uuid")
            val createdAt = getColumnIndexOrThrow(statement, "created_at")
            val updatedAt = getColumnIndexOrThrow(statement, "updated_at")
            val syncStatus = getColumnIndexOrThrow(statement, "sync_status")
            val isSynced = getColumnIndexOrThrow(statement, "is_synced")
            val result = mutableListOf<CollabTagBoardItemLocalDTO>()
            while (statement.step()) {
                result.add(
                    CollabTagBoardItemLocalDTO(
                        statement.getText(uuid),
                        if (statement.isNull(nextUuid)) null else statement.getText(nextUuid),
                        statement.getText(contactUuid),
                        statement.getText(columnUuid),
                        SyncStatusDTO(
                            statement.getLong(createdAt),
                            statement.getLong(updatedAt),
                            statement.getLong(syncStatus).toInt(),
                            statement.getBoolean(isSynced)
                        )
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }

    // As Room does for a non-null result: no row is an error.
    private fun single(sql: String, vararg args: Any): CollabTagBoardItemLocalDTO = performBlocking(__db, true, false) {
        query(it, sql, args.toList()).firstOrNull()
            ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type <CollabTagBoardItemLocalDTO>.")
    }

    private fun execute(sql: String, args: List<Any>) {
        performBlocking(__db, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                bind(statement, args)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    private fun write(sql: String, args: List<Any>): Completable = Completable.fromAction { execute(sql, args) }

    override fun insert(obj: CollabTagBoardItemLocalDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<CollabTagBoardItemLocalDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: CollabTagBoardItemLocalDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<CollabTagBoardItemLocalDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun findByUuid(uuid: String): CollabTagBoardItemLocalDTO =
        single("SELECT * FROM collab_tag_board_item WHERE uuid = ?", uuid)

    override fun getByUuid(uuid: String): CollabTagBoardItemLocalDTO = findByUuid(uuid)

    override fun getByContactAndColumn(contactUuid: String, columnUuid: String): CollabTagBoardItemLocalDTO =
        single("SELECT * FROM collab_tag_board_item WHERE contact_uuid = ? AND column_uuid = ? LIMIT 1", contactUuid, columnUuid)

    override fun getByColumnUuid(columnUuid: String): CollabTagBoardItemLocalDTO =
        single("SELECT * FROM collab_tag_board_item WHERE column_uuid = ? LIMIT 1", columnUuid)

    override fun getByUuids(uuids: List<String>): Single<List<CollabTagBoardItemLocalDTO>> =
        RxRoom.createSingle(__db, true, false) {
            query(it, "SELECT * FROM collab_tag_board_item WHERE uuid IN (${placeholders(uuids)})", uuids)
        }

    override fun observeUuidsCreatedAfter(createdAfter: Long, columnUuids: List<String>): Observable<List<String>> =
        RxRoom.createObservable(__db, false, arrayOf("collab_tag_board_item")) { connection ->
            query(
                connection,
                "SELECT * FROM collab_tag_board_item WHERE created_at > ? AND column_uuid IN (${placeholders(columnUuids)})",
                listOf<Any>(createdAfter) + columnUuids
            ).map { it.uuid }
        }

    override fun markDeletedByUuids(uuids: List<String>): Completable = write(
        "UPDATE collab_tag_board_item SET sync_status = ?, is_synced = 0 WHERE uuid IN (${placeholders(uuids)})",
        listOf<Any>(SyncAction.DELETE.code) + uuids
    )

    override fun deleteByUuid(uuid: String) {
        execute("DELETE FROM collab_tag_board_item WHERE uuid = ?", listOf(uuid))
    }

    override fun removeForContacts(contactUuids: List<String>, columnUuid: String): Completable = write(
        "DELETE FROM collab_tag_board_item WHERE contact_uuid IN (${placeholders(contactUuids)}) AND column_uuid = ?",
        contactUuids + columnUuid
    )

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM collab_tag_board_item") }
    }

    override fun removeByUuids(uuids: List<String>): Completable =
        write("DELETE FROM collab_tag_board_item WHERE uuid IN (${placeholders(uuids)})", uuids)

    override fun removeForContactColumns(contactUuid: String, columnUuids: List<String>): Completable = write(
        "DELETE FROM collab_tag_board_item WHERE contact_uuid = ? AND column_uuid IN (${placeholders(columnUuids)})",
        listOf(contactUuid) + columnUuids
    )

    override fun removeByContactAndColumn(contactUuid: String, columnUuid: String): Completable =
        write("DELETE FROM collab_tag_board_item WHERE contact_uuid = ? AND column_uuid = ?", listOf(contactUuid, columnUuid))

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
